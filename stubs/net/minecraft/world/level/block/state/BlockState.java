// Stand-in.
package net.minecraft.world.level.block.state;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.pathfinder.*;
import net.minecraft.world.phys.*;
public record BlockState(Block getBlock, Direction facing) {
    public boolean isAir() { return getBlock == Blocks.AIR; }
    /**
     * Only air is pathfindable in this stub, whatever the block.
     */
    public boolean isPathfindable(PathComputationType type) { return isAir(); }
    public boolean hasProperty(Property<?> property) { return facing != null; }
    public <T> T getValue(Property<T> property) { return (T) facing; }
    public <T> BlockState setValue(Property<T> property, T value) { return new BlockState(getBlock, (Direction) value); }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return getBlock.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }
}
