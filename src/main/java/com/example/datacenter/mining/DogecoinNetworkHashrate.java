/*
 * Gives Dogecoin's network hashrate in H/s, log-linear between points; empty before the first
 * point, the last value held after.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;
import java.util.OptionalDouble;

/** Dogecoin's network hashrate in H/s. */
public final class DogecoinNetworkHashrate {
    private static final HistoryTable HASHRATE = new HistoryTable("2013-12-08 1.0e9 2014-02-01 8.0e10 2014-09-01 4.0e10 2014-10-01 5.0e11 2019-07-01 3.0e14 2022-06-01 4.0e14 2025-06-01 2.2e15");

    private DogecoinNetworkHashrate() {}

    public static OptionalDouble hashrateOn(LocalDate date) {
        return HASHRATE.interpolatedOn(date);
    }
}
