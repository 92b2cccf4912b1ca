// Stand-in.
package net.minecraft.world.level.block;
public final class Blocks {
    /**
     * A plain Block here, unlike Minecraft's AirBlock.
     */
    public static final Block AIR = new Block(Block.Properties.of());
    public static final Block STONE = new Block(Block.Properties.of());
}
