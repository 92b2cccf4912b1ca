/*
 * Defines the workstation block, which records the UUID of whoever placed it and, when used on the
 * server with no bonded technician, spawns a technician and bonds it. Each block gets a
 * WorkstationBlockEntity to hold this state, and on the server a ticker forwards every tick to
 * that entity's serverTick, where the wage is paid.
 */
package com.example.datacenter.staff;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** A workstation: used, it hires a technician when it has none. */
public class WorkstationBlock extends Block implements EntityBlock {
    public WorkstationBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // With no placer the owner stays null, and serverTick then marks the station unpaid at
        // each payday.
        if (placer != null && level.getBlockEntity(pos) instanceof WorkstationBlockEntity station) station.setOwner(placer.getUUID());
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // This runs only on the server and only while no technician is bonded, so a second use
        // while one is bonded hires nobody. The technician is created from the station position
        // and the block above it.
        if (level instanceof ServerLevel server && level.getBlockEntity(pos) instanceof WorkstationBlockEntity station
                && station.getTechnicianId() == null) {
            TechnicianEntity technician = TechnicianEntity.create(server, pos, pos.above());
            server.addFreshEntity(technician);
            station.bond(technician.getUUID());
        }
        // SUCCESS is returned on both sides, including when nobody was hired.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WorkstationBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Client levels get no ticker. The cast holds because newBlockEntity only ever creates a
        // WorkstationBlockEntity.
        return level.isClientSide ? null
                : (tickLevel, pos, tickState, station) -> ((WorkstationBlockEntity) station).serverTick((ServerLevel) tickLevel);
    }
}
