/*
 * Sends a system chat message to an owner's player. A null owner or an offline player means the
 * message is dropped.
 */
package com.example.datacenter.wallet;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Messages for an owner, who hears them only while online. */
public final class OwnerMessages {
    private OwnerMessages() {}

    public static void toOwner(MinecraftServer server, @Nullable UUID owner, Component message) {
        ServerPlayer player = owner == null ? null : server.getPlayerList().getPlayer(owner);
        if (player != null) player.sendSystemMessage(message);
    }
}
