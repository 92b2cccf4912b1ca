// Stand-in.
package net.minecraft.world.entity;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
public abstract class LivingEntity extends Entity {
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public void kill() { die(new DamageSource()); }
    /**
     * Removes at once; Minecraft plays a death animation before removal.
     */
    public void die(DamageSource cause) { discard(); }
}
