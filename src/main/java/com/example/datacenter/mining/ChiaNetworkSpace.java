/*
 * Gives Chia's netspace in bytes, log-linear between three points, so it rises then falls; empty
 * before the first.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;
import java.util.OptionalDouble;

/** Chia's netspace in bytes. */
public final class ChiaNetworkSpace {
    private static final HistoryTable NETSPACE = new HistoryTable("2021-05-03 6.0e18 2021-10-01 4.1e19 2025-06-01 2.0e19");

    private ChiaNetworkSpace() {}

    public static OptionalDouble netspaceOn(LocalDate date) {
        return NETSPACE.interpolatedOn(date);
    }
}
