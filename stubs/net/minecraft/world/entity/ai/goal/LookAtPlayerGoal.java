// Stand-in.
package net.minecraft.world.entity.ai.goal;
import net.minecraft.world.entity.*;
public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(PathfinderMob mob, Class<? extends LivingEntity> target, float distance) {}
}
