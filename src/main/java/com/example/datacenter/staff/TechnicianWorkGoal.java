/*
 * Carries a technician through its current job. The goal starts when the technician has a job or
 * findJob finds one, walks it to the job stand, calls tickWork on each tick spent there, and ends
 * once the job is cleared.
 */
package com.example.datacenter.staff;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;

/** Walks to the job's stand and works; gives up when it cannot get there. */
final class TechnicianWorkGoal extends Goal {
    private final TechnicianEntity technician;

    TechnicianWorkGoal(TechnicianEntity technician) {
        this.technician = technician;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return technician.hasJob() || technician.findJob();
    }

    @Override
    public boolean canContinueToUse() {
        return technician.hasJob();
    }

    @Override
    public void tick() {
        BlockPos stand = technician.getJobStand();
        if (technician.blockPosition().equals(stand)) {
            technician.tickWork();
        } else if (technician.getNavigation().isDone()
                && !technician.getNavigation().moveTo(stand.getX() + 0.5, stand.getY(), stand.getZ() + 0.5, 1.0)) {
            // A new path is tried only after the old one ends, and if none can be made the machine
            // is given up and the job dropped.
            technician.giveUp(technician.getJobMachine(), true);
            technician.clearJob();
        }
    }
}
