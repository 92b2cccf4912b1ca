/*
 * Gives Bitcoin's value per block on a date from two step tables: the subsidy in force since the
 * last listed date on or before it, and blockValueOn adds that era's fee. Both tables give 0
 * before their first point.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;

/** Bitcoin's block subsidy and value in BTC. */
public final class BitcoinBlockReward {
    /**
     * A date between the third and fourth points gets 12.5 BTC.
     */
    private static final HistoryTable REWARD = new HistoryTable("2009-01-03 50 2012-11-28 25 2016-07-09 12.5 2020-05-11 6.25 2024-04-20 3.125");

    private static final HistoryTable FEES = new HistoryTable("2009-01-03 0 2012-01-01 0.1 2017-06-01 1.0 2018-03-01 0.2 2023-05-01 0.6 2024-06-01 0.2");

    private BitcoinBlockReward() {}

    public static double rewardOn(LocalDate date) {
        return REWARD.stepOn(date);
    }

    /** With the era's typical fees. */
    public static double blockValueOn(LocalDate date) {
        return rewardOn(date) + FEES.stepOn(date);
    }
}
