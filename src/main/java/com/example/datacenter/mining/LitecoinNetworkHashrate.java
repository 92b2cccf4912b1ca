/*
 * Gives Litecoin's network hashrate in H/s, log-linear between points; empty before the first
 * point, the last held after.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;
import java.util.OptionalDouble;

/** Litecoin's network hashrate in H/s. */
public final class LitecoinNetworkHashrate {
    private static final HistoryTable HASHRATE = new HistoryTable("2011-10-08 1.0e9 2014-01-01 2.0e11 2015-01-01 1.5e12 2019-07-01 4.5e14 2020-01-01 2.5e14 2022-06-01 4.0e14 2025-06-01 2.5e15");

    private LitecoinNetworkHashrate() {}

    public static OptionalDouble hashrateOn(LocalDate date) {
        return HASHRATE.interpolatedOn(date);
    }
}
