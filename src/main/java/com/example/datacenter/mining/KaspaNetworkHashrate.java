/*
 * Gives Kaspa's network hashrate in H/s, log-linear between points; empty before the first, the
 * last held after.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;
import java.util.OptionalDouble;

/** Kaspa's network hashrate in H/s. */
public final class KaspaNetworkHashrate {
    private static final HistoryTable HASHRATE = new HistoryTable("2021-11-08 5.0e10 2023-01-01 1.5e14 2023-08-01 4.0e14 2024-01-01 1.5e17 2025-06-01 1.3e18");

    private KaspaNetworkHashrate() {}

    public static OptionalDouble hashrateOn(LocalDate date) {
        return HASHRATE.interpolatedOn(date);
    }
}
