/*
 * Maps game time to a fictional calendar day, counting whole 24,000-tick days from START. Game
 * time 48,000 gives START plus two days.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;

import net.minecraft.world.level.Level;

/** The fictional calendar: a Minecraft day is a day, from Bitcoin's first. */
public final class MiningEra {
    public static final LocalDate START = LocalDate.of(2009, 1, 3);
    public static final int TICKS_PER_DAY = 24_000;
    public static final int TICKS_PER_HOUR = TICKS_PER_DAY / 24;

    private MiningEra() {}

    /**
     * 86,400 / 24,000 = 3.6 fictional seconds per tick.
     */
    public static double fictionalSecondsPerTick() {
        return 86_400.0 / TICKS_PER_DAY;
    }

    /**
     * 24,000 / 24 = 1,000 ticks per hour, so 0.001 fictional hours per tick.
     */
    public static double fictionalHoursPerTick() {
        return 1.0 / TICKS_PER_HOUR;
    }

    public static LocalDate dateOf(Level level) {
        return START.plusDays(level.getGameTime() / TICKS_PER_DAY);
    }
}
