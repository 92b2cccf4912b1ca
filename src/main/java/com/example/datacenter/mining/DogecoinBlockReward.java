package com.example.datacenter.mining;

import java.time.LocalDate;

/** Dogecoin's mean reward per block in DOGE. */
public final class DogecoinBlockReward {
    private static final HistoryTable REWARD = new HistoryTable("2013-12-08 500000 2014-02-14 250000 2014-04-28 125000 2014-07-15 62500 2014-10-01 31250 2014-12-10 15625 2015-02-16 10000");

    /** From this day on, Litecoin miners mine Dogecoin with the same hash. */
    public static final LocalDate MERGE_MINING_WITH_LITECOIN_START = LocalDate.of(2014, 9, 11);

    private DogecoinBlockReward() {}

    public static double rewardOn(LocalDate date) {
        return REWARD.stepOn(date);
    }
}
