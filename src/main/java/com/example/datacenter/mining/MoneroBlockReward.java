/*
 * Gives Monero's reward per block in XMR as a step table; 0 before its first point.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;

/** Monero's reward per 120 s block in XMR. */
public final class MoneroBlockReward {
    private static final HistoryTable REWARD = new HistoryTable("2014-04-18 34 2016-01-01 15 2018-01-01 5.5 2020-01-01 2.0 2022-06-09 0.6");

    private MoneroBlockReward() {}

    public static double rewardOn(LocalDate date) {
        return REWARD.stepOn(date);
    }
}
