// Stand-in.
package net.minecraft.world.entity.ai.goal;
import java.util.*;
public class GoalSelector {
    private final TreeMap<Integer, Goal> goals = new TreeMap<>();
    private Goal running;
    /**
     * Flags are ignored in this stub, so only one goal runs at a time, unlike Minecraft.
     */
    public void addGoal(int priority, Goal goal) { goals.put(priority, goal); }
    public void tick() {
        if (running != null && !running.canContinueToUse()) {
            running.stop();
            running = null;
        }
        for (Goal goal : goals.values()) {
            if (goal == running) break;
            if (goal.canUse()) {
                if (running != null) running.stop();
                (running = goal).start();
                break;
            }
        }
        if (running != null) running.tick();
    }
}
