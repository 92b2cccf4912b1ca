/*
 * Gives Ethereum's network hashrate in H/s, log-linear between points, but only before MERGE.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;
import java.util.OptionalDouble;

/** Ethereum's network hashrate in H/s, until the Merge. */
public final class EthereumNetworkHashrate {
    private static final HistoryTable HASHRATE = new HistoryTable("2015-07-30 5.0e10 2016-01-01 1.5e12 2018-08-01 2.8e14 2019-01-01 1.5e14 2020-01-01 1.5e14 2022-05-01 1.1e15 2022-09-14 9.0e14");

    /**
     * From this date on hashrateOn returns empty instead of holding the table's last value.
     */
    public static final LocalDate MERGE = LocalDate.of(2022, 9, 15);

    private EthereumNetworkHashrate() {}

    public static OptionalDouble hashrateOn(LocalDate date) {
        return date.isBefore(MERGE) ? HASHRATE.interpolatedOn(date) : OptionalDouble.empty();
    }
}
