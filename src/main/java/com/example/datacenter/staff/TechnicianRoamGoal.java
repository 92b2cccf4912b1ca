/*
 * Lets a technician that has a workstation stroll idly: canUse passes on about one call in 120,
 * picks a random spot nearby and starts a path to it. The goal holds the MOVE flag until that path
 * is finished.
 */
package com.example.datacenter.staff;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;

/** Idle strolls near the workstation. */
final class TechnicianRoamGoal extends Goal {
    private static final int STROLL_RADIUS = 6;

    private final TechnicianEntity technician;
    private final double speed;

    TechnicianRoamGoal(TechnicianEntity technician, double speed) {
        this.technician = technician;
        this.speed = speed;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        BlockPos home = technician.getWorkstation();
        if (home == null || technician.level().random.nextInt(120) != 0) return false;
        // nextInt(13) - 6 gives an offset from -6 to 6 on x and z, and y stays at the
        // workstation's height.
        BlockPos spot = home.offset(technician.level().random.nextInt(2 * STROLL_RADIUS + 1) - STROLL_RADIUS, 0,
                technician.level().random.nextInt(2 * STROLL_RADIUS + 1) - STROLL_RADIUS);
        // The stroll starts only if navigation accepts the path, and +0.5 aims at the block's
        // centre.
        return technician.getNavigation().moveTo(spot.getX() + 0.5, spot.getY(), spot.getZ() + 0.5, speed);
    }

    @Override
    public boolean canContinueToUse() {
        return !technician.getNavigation().isDone();
    }
}
