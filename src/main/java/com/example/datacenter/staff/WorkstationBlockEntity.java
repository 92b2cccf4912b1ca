/*
 * Stores a workstation's owner, its bonded technician's UUID and an unpaid flag, and saves all
 * three to NBT. On the server, at each multiple of MiningEra.TICKS_PER_HOUR, it charges the loaded
 * technician's wage to the owner's wallet and records whether that failed. WorkstationBlock sets
 * the owner and bonds the technician, and both bonding and losing a technician reset unpaid.
 */
package com.example.datacenter.staff;

import com.example.datacenter.mining.MiningEra;
import com.example.datacenter.registry.ModBlocks;
import com.example.datacenter.wallet.WalletStore;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A workstation's owner and technician, whose wage it pays each fictional hour. */
public class WorkstationBlockEntity extends BlockEntity {
    @Nullable
    private UUID owner;
    @Nullable
    private UUID technicianId;
    private boolean unpaid;

    public WorkstationBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.WORKSTATION_ENTITY.get(), pos, state);
    }

    void serverTick(ServerLevel level) {
        // Payday is a game time divisible by TICKS_PER_HOUR. If the technician entity is not found
        // at that moment, the hour passes with no charge and unpaid keeps its old value.
        if (technicianId != null && level.getGameTime() % MiningEra.TICKS_PER_HOUR == 0
                && level.getEntity(technicianId) instanceof TechnicianEntity technician) {
            // No owner counts as unpaid. Otherwise spendUsd deducts the wage only when the balance
            // covers it: a 1500-cent wage against 1000 cents fails and leaves 1000.
            unpaid = owner == null || !WalletStore.get(level).of(owner).spendUsd(technician.wageCents());
            setChanged();
        }
    }

    @Nullable
    public UUID getOwner() {
        return owner;
    }

    void setOwner(UUID owner) {
        this.owner = owner;
        setChanged();
    }

    @Nullable
    public UUID getTechnicianId() {
        return technicianId;
    }

    public boolean isUnpaid() {
        return unpaid;
    }

    void bond(@Nullable UUID technician) {
        technicianId = technician;
        unpaid = false;
        setChanged();
    }

    public void onTechnicianLost() {
        bond(null);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (owner != null) tag.putUUID("owner", owner);
        if (technicianId != null) tag.putUUID("technician", technicianId);
        tag.putBoolean("unpaid", unpaid);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Missing keys load as null, and a missing unpaid flag loads as false.
        owner = tag.hasUUID("owner") ? tag.getUUID("owner") : null;
        technicianId = tag.hasUUID("technician") ? tag.getUUID("technician") : null;
        unpaid = tag.getBoolean("unpaid");
    }
}
