// Stand-in.
package net.minecraft.world.entity.ai.navigation;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.pathfinder.*;
public class PathNavigation {
    private final PathfinderMob mob;
    private double[] target;
    private double speed;
    public PathNavigation(PathfinderMob mob) { this.mob = mob; }
    private boolean open(double[] at) { return mob.level().getBlockState(BlockPos.containing(at[0], at[1], at[2])).isPathfindable(PathComputationType.LAND); }
    /**
     * No path search: only the target block's passability is checked, and tick moves straight
     * toward it through anything, unlike Minecraft.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        double[] at = {x, y, z};
        this.speed = speed;
        if (!open(at)) return false;
        target = at;
        return true;
    }
    public boolean isDone() { return target == null; }
    public void tick() {
        if (target == null || !open(target)) {
            target = null;
            return;
        }
        double dx = target[0] - mob.getX(), dy = target[1] - mob.getY(), dz = target[2] - mob.getZ();
        double step = Math.min(1.0, mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speed / Math.sqrt(dx * dx + dy * dy + dz * dz));
        mob.setPos(mob.getX() + dx * step, mob.getY() + dy * step, mob.getZ() + dz * step);
        if (step == 1.0) target = null;
    }
}
