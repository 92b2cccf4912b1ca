/*
 * Enumerates the coins, each with the number of ledger units that make one coin and a USD price
 * history. The history is parsed from a string of date and price pairs into a HistoryTable, which
 * priceOn queries by date.
 */
package com.example.datacenter.trading;

import com.example.datacenter.mining.HistoryTable;
import com.example.datacenter.wallet.Wallet;

import java.time.LocalDate;
import java.util.OptionalDouble;

/** The coins, their ledger units and USD prices. */
public enum CoinMarket {
    /**
     * Each price string alternates an ISO date with a USD price for that date.
     */
    BTC(1e8, "2010-07-17 0.05 2011-06-08 30 2011-11-18 2 2013-11-30 1150 2015-01-14 180 2017-12-17 19500 2018-12-15 3200 2021-11-10 68000 2022-11-21 15800 2024-12-17 106000"),
    ETH(1e8, "2015-08-07 2.8 2015-10-20 0.42 2018-01-13 1400 2018-12-15 84 2021-05-12 4300 2022-06-18 990 2024-03-12 4000"),
    KAS(1e8, "2022-05-25 0.0004 2022-12-01 0.004 2023-08-01 0.04 2024-08-01 0.18 2025-06-01 0.10"),
    XMR(1e12, "2014-05-21 2.0 2015-01-15 0.4 2018-01-07 470 2018-12-15 40 2021-05-07 480 2022-06-18 100 2025-06-01 320"),
    LTC(1e8, "2011-10-15 3.0 2011-12-30 0.05 2013-11-28 48 2015-01-14 1.3 2017-12-19 360 2018-12-15 23 2021-05-10 390 2025-06-01 90"),
    DOGE(1e8, "2013-12-15 0.0006 2014-01-19 0.0018 2015-05-01 0.0001 2021-05-08 0.69 2022-06-18 0.05 2024-12-08 0.47"),
    XCH(1e12, "");

    public final String ticker = name();
    /** Ledger units per coin. */
    public final double unitsPerCoin;
    private final HistoryTable price;

    CoinMarket(double unitsPerCoin, String prices) {
        this.unitsPerCoin = unitsPerCoin;
        this.price = new HistoryTable(prices);
    }

    /**
     * The result is in ledger units, not coins, so 150000000 BTC units divided by unitsPerCoin is
     * 1.5 coins.
     */
    public long balanceUnits(Wallet wallet) {
        return wallet.balance(this);
    }

    /** USD per coin on {@code date}; empty before the coin traded. */
    public OptionalDouble priceOn(LocalDate date) {
        return price.interpolatedOn(date);
    }
}
