/*
 * Holds one miner's owner, pool policy, fault and payout progress. Each server tick, serverTick
 * does nothing while the machine is broken or unowned; otherwise it rolls a 1 in 24,000 breakdown,
 * and if that misses it passes the fictional date, the block's algorithm and hashrate, the payout
 * state and the owner's wallet to HashPayout.tick. TechnicianJobs reads the fault and calls
 * repair. Every change calls setChanged so the chunk is saved, and all four fields round-trip
 * through NBT.
 */
package com.example.datacenter.asic;

import com.example.datacenter.mining.MiningEra;
import com.example.datacenter.mining.MiningPolicy;
import com.example.datacenter.registry.ModBlocks;
import com.example.datacenter.staff.TechnicianSkill;
import com.example.datacenter.wallet.WalletStore;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A miner's state; about once a fictional day it breaks down until repaired. */
public class MiningMachineBlockEntity extends BlockEntity {
    /**
     * Payout progress for this machine alone, saved under "payout" and handed to HashPayout.tick
     * on each working tick.
     */
    private final HashPayout.State payout = new HashPayout.State();
    @Nullable
    private UUID owner;
    private MiningPolicy policy = MiningPolicy.POOLED;
    @Nullable
    private TechnicianSkill brokenSkill;

    public MiningMachineBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.MINING_MACHINE.get(), pos, state);
    }

    void serverTick(ServerLevel level) {
        // While broken there is neither payout nor a new breakdown roll, so a machine carries at
        // most one fault.
        if (brokenSkill != null || owner == null) return;
        // nextInt(24000) == 0 has probability 1/24,000 per tick, so a working machine breaks about
        // once per 24,000-tick fictional day.
        if (level.random.nextInt(MiningEra.TICKS_PER_DAY) == 0) {
            TechnicianSkill[] skills = TechnicianSkill.values();
            // Each skill is equally likely to be the one required.
            breakDown(skills[level.random.nextInt(skills.length)]);
            // The tick on which the machine breaks pays nothing.
            return;
        }
        // The cast holds because the MINING_MACHINE type is built only for the four
        // MiningMachineBlock miners.
        MiningMachineBlock block = (MiningMachineBlock) getBlockState().getBlock();
        HashPayout.tick(level, MiningEra.dateOf(level), block.algorithm, block.hashrate, payout, block.getName(),
                getBlockPos(), WalletStore.get(level).of(owner));
        // Marked on every working tick because HashPayout.tick may have changed the payout state.
        setChanged();
    }

    @Nullable
    public UUID getOwner() {
        return owner;
    }

    void setOwner(UUID owner) {
        this.owner = owner;
        setChanged();
    }

    public MiningPolicy getPolicy() {
        return policy;
    }

    public MiningPolicy togglePolicy() {
        policy = policy == MiningPolicy.SOLO ? MiningPolicy.POOLED : MiningPolicy.SOLO;
        setChanged();
        return policy;
    }

    @Nullable
    public TechnicianSkill getBrokenSkill() {
        return brokenSkill;
    }

    public void breakDown(TechnicianSkill needed) {
        brokenSkill = needed;
        setChanged();
    }

    public void repair() {
        brokenSkill = null;
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Written only when set; loadAdditional turns a missing key back into null.
        if (owner != null) tag.putUUID("owner", owner);
        // Stored as a boolean, so only the two policies can round-trip.
        tag.putBoolean("solo", policy == MiningPolicy.SOLO);
        if (brokenSkill != null) tag.putString("broken", brokenSkill.id());
        tag.put("payout", payout.save());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        owner = tag.hasUUID("owner") ? tag.getUUID("owner") : null;
        // A missing "solo" key reads as false, which loads as POOLED.
        policy = tag.getBoolean("solo") ? MiningPolicy.SOLO : MiningPolicy.POOLED;
        brokenSkill = TechnicianSkill.byId(tag.getString("broken"));
        payout.load(tag.getCompound("payout"));
    }
}
