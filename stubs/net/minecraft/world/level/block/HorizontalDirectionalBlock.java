// Stand-in.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.block.state.properties.*;
public class HorizontalDirectionalBlock extends Block {
    public static final Property<Direction> FACING = new Property<>();
    protected HorizontalDirectionalBlock(Properties properties) { super(properties); }
}
