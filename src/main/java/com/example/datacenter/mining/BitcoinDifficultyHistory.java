/*
 * Gives Bitcoin's network hashrate in H/s on a date, interpolating log-linearly between the
 * table's points; empty before the first point, the last value held after it.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;
import java.util.OptionalDouble;

/** Bitcoin's network hashrate in H/s. */
public final class BitcoinDifficultyHistory {
    private static final HistoryTable HASHRATE = new HistoryTable("2009-01-03 7.2e6 2010-01-01 8.4e6 2011-07-01 1.1e13 2012-07-01 1.2e13 2014-01-01 1.0e16 2015-01-01 2.9e17 2019-01-01 4.0e19 2021-07-01 1.06e20 2024-01-01 5.2e20");

    private BitcoinDifficultyHistory() {}

    public static OptionalDouble networkHashrateOn(LocalDate date) {
        return HASHRATE.interpolatedOn(date);
    }
}
