/*
 * Gives Kaspa's emission in KAS per second: 0 before GENESIS, 500 until DEFLATIONARY_PHASE, then
 * 440 halved every 12 months.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** KAS a second: 500, then 440 halved yearly in monthly steps. */
public final class KaspaBlockReward {
    private static final LocalDate GENESIS = LocalDate.of(2021, 11, 8);
    private static final LocalDate DEFLATIONARY_PHASE = LocalDate.of(2022, 5, 8);

    private KaspaBlockReward() {}

    public static double rewardPerSecondOn(LocalDate date) {
        if (date.isBefore(GENESIS)) return 0;
        if (date.isBefore(DEFLATIONARY_PHASE)) return 500;
        // MONTHS.between counts whole months, so the rate steps monthly: 6 months in gives 440 ×
        // 2^-0.5 ≈ 311.1, and 12 months gives 220.
        return 440 * Math.pow(2, -ChronoUnit.MONTHS.between(DEFLATIONARY_PHASE, date) / 12.0);
    }
}
