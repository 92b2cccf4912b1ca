/*
 * Keeps every owner's Wallet in one map, saved as overworld data under a single id, and creates a
 * wallet the first time an owner is looked up. get resolves the overworld's storage whichever
 * level is passed, so callers in every dimension share one store.
 */
package com.example.datacenter.wallet;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** Every owner's {@link Wallet}, persisted with the overworld. */
public final class WalletStore extends SavedData {
    private static final String ID = "datacenter_wallets";

    private final Map<UUID, Wallet> wallets = new HashMap<>();
    ServerLevel level;

    public static WalletStore get(ServerLevel level) {
        ServerLevel overworld = level.getServer().overworld();
        WalletStore store = overworld.getDataStorage()
                .computeIfAbsent(new SavedData.Factory<>(WalletStore::new, WalletStore::load), ID);
        // level is set on every get because a newly built or loaded store starts without one, and
        // Wallet.mined reads it.
        store.level = overworld;
        return store;
    }

    public Map<UUID, Wallet> all() {
        return wallets;
    }

    public Wallet of(UUID owner) {
        return wallets.computeIfAbsent(owner, id -> new Wallet(this, id));
    }

    private static WalletStore load(CompoundTag tag, HolderLookup.Provider registries) {
        WalletStore store = new WalletStore();
        // Each top-level key must be an owner UUID string, since UUID.fromString throws on any
        // other key.
        for (String owner : tag.getAllKeys()) store.of(UUID.fromString(owner)).load(tag.getCompound(owner));
        return store;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        wallets.forEach((owner, wallet) -> tag.put(owner.toString(), wallet.save()));
        return tag;
    }
}
