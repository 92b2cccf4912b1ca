/*
 * Per-machine pool choice for Bitcoin mining. forMachine reads a machine's policy, isSolo decides
 * whether a machine mines solo on a date, and recordBlock announces a found block to every player
 * on the server.
 */
package com.example.datacenter.mining;

import com.example.datacenter.asic.MiningMachineBlockEntity;

import java.time.LocalDate;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

/** How a machine mines Bitcoin. */
public enum MiningPolicy {
    POOLED, SOLO;

    /** Before the first pool, every miner was solo. */
    public static final LocalDate FIRST_POOL = LocalDate.of(2010, 12, 16);

    /**
     * Falls back to POOLED when pos holds no miner block entity.
     */
    public static MiningPolicy forMachine(ServerLevel level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof MiningMachineBlockEntity machine ? machine.getPolicy() : POOLED;
    }

    /**
     * Before FIRST_POOL even a POOLED machine counts as solo.
     */
    public boolean isSolo(LocalDate date) {
        return this == SOLO || date.isBefore(FIRST_POOL);
    }

    /**
     * Broadcasts the news line with the machine's name, block count and BTC to all players, not to
     * chat overlays.
     */
    public void recordBlock(ServerLevel level, double btc, int blocks, double expectedBlocks,
            Component machineName, BlockPos pos) {
        level.getServer().getPlayerList().broadcastSystemMessage(Component.translatable("news.prefix")
                .append(Component.translatable("news.block_found", machineName, blocks, btc)), false);
    }
}
