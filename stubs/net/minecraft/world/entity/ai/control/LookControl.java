// Stand-in.
package net.minecraft.world.entity.ai.control;
public class LookControl {
    /**
     * Ignored here, so the mob never turns.
     */
    public void setLookAt(double x, double y, double z) {}
}
