/*
 * Gives Litecoin's block reward in LTC as a step table; 0 before its first point.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;

/** Litecoin's block reward in LTC. */
public final class LitecoinBlockReward {
    private static final HistoryTable REWARD = new HistoryTable("2011-10-08 50 2015-08-25 25 2019-08-05 12.5 2023-08-02 6.25");

    private LitecoinBlockReward() {}

    public static double rewardOn(LocalDate date) {
        return REWARD.stepOn(date);
    }
}
