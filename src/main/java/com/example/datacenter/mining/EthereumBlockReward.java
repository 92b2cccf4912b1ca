package com.example.datacenter.mining;

import java.time.LocalDate;

/** Ethereum's block reward in ETH: none from the Merge on. */
public final class EthereumBlockReward {
    private static final HistoryTable REWARD = new HistoryTable("2015-07-30 5 2017-10-16 3 2019-02-28 2 2022-09-15 0");

    private EthereumBlockReward() {}

    public static double rewardOn(LocalDate date) {
        return REWARD.stepOn(date);
    }
}
