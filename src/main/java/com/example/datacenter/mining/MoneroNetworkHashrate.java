/*
 * Gives Monero's network hashrate in H/s, log-linear between points; empty before the first point,
 * the last held after.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;
import java.util.OptionalDouble;

/** Monero's network hashrate in H/s. */
public final class MoneroNetworkHashrate {
    private static final HistoryTable HASHRATE = new HistoryTable("2014-04-18 5.0e6 2015-01-01 3.0e7 2017-01-01 4.0e7 2018-01-01 6.5e8 2019-01-01 4.0e8 2022-01-01 3.0e9 2024-01-01 2.5e9 2025-01-01 5.0e9");

    private MoneroNetworkHashrate() {}

    public static OptionalDouble hashrateOn(LocalDate date) {
        return HASHRATE.interpolatedOn(date);
    }
}
