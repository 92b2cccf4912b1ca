/*
 * A mining machine block carrying its algorithm and hashrate, which the block entity reads each
 * tick. On placement it faces toward the placer and records the placer's UUID as owner. Using it
 * on the server flips the machine between pooled and solo and tells the player the new policy. Its
 * ticker runs only on the server and forwards each tick to MiningMachineBlockEntity.serverTick.
 */
package com.example.datacenter.asic;

import com.example.datacenter.mining.MiningAlgorithm;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** A miner: placed, it faces its owner; used, it switches pooled and solo. */
public class MiningMachineBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public final MiningAlgorithm algorithm;
    /**
     * In hashes per second; ModBlocks gives, for example, 14,000,000,000,000 for the SHA-256
     * miner.
     */
    public final long hashrate;

    public MiningMachineBlock(MiningAlgorithm algorithm, long hashrate, Properties properties) {
        super(properties);
        this.algorithm = algorithm;
        this.hashrate = hashrate;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Opposite of the placer's facing: a player looking east places a miner that faces west,
        // toward them.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // With no placer the owner stays null, and serverTick then returns early, so such a
        // machine neither mines nor breaks down.
        if (placer != null && level.getBlockEntity(pos) instanceof MiningMachineBlockEntity machine) machine.setOwner(placer.getUUID());
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof MiningMachineBlockEntity machine) {
            // Locale.ROOT keeps the key stable whatever the default locale; SOLO gives
            // "mining.datacenter.solo".
            player.sendSystemMessage(Component.translatable(
                    "mining.datacenter." + machine.togglePolicy().name().toLowerCase(Locale.ROOT)));
        }
        // SUCCESS on both sides, including when no machine entity is found at pos.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MiningMachineBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker on the client; on the server the cast relies on this block only ever carrying
        // a MiningMachineBlockEntity.
        return level.isClientSide ? null
                : (tickLevel, pos, tickState, machine) -> ((MiningMachineBlockEntity) machine).serverTick((ServerLevel) tickLevel);
    }
}
