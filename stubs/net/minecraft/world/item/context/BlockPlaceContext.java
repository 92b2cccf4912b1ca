// Stand-in.
package net.minecraft.world.item.context;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
public record BlockPlaceContext(Player getPlayer) {
    public Direction getHorizontalDirection() { return getPlayer.getDirection(); }
}
