package com.example.datacenter.mining;

import com.example.datacenter.Config;
import com.example.datacenter.trading.CoinMarket;

import java.time.LocalDate;
import java.util.EnumMap;
import java.util.Map;
import java.util.OptionalDouble;

/**
 * The effective network a miner competes against:
 *
 * <pre>
 *   effective = compressed(historical, HISTORY_COMPRESSION)
 *             + live players' hashrate (if PLAYERS_COUNT_TOWARD_NETWORK)
 * </pre>
 *
 * <p>Compression: above the chain's anchor (its historical value on its first day) the
 * historical network is scaled as {@code anchor * (historical / anchor)^d} with the exponent
 * {@code d} from {@link Config#HISTORY_COMPRESSION}. Up to the anchor, and with {@code d >= 1},
 * the historical value is used unchanged.
 */
public final class NetworkShare {
    private NetworkShare() {
    }

    /** The chain's real network hashrate (netspace for XCH) on a date. */
    public static OptionalDouble historicalOn(CoinMarket chain, LocalDate date) {
        // No default branch: adding a CoinMarket constant fails to compile until it is handled
        // here.
        return switch (chain) {
            case BTC -> BitcoinDifficultyHistory.networkHashrateOn(date);
            case ETH -> EthereumNetworkHashrate.hashrateOn(date);
            case KAS -> KaspaNetworkHashrate.hashrateOn(date);
            case XMR -> MoneroNetworkHashrate.hashrateOn(date);
            case LTC -> LitecoinNetworkHashrate.hashrateOn(date);
            case DOGE -> DogecoinNetworkHashrate.hashrateOn(date);
            case XCH -> ChiaNetworkSpace.netspaceOn(date);
        };
    }

    /** First day of each chain; its historical network value is the compression anchor. */
    private static final Map<CoinMarket, LocalDate> FIRST_DAY
            = new EnumMap<>(Map.of(
                    CoinMarket.BTC, LocalDate.of(2009, 1, 3),
                    CoinMarket.LTC, LocalDate.of(2011, 10, 8),
                    CoinMarket.DOGE, LocalDate.of(2013, 12, 8),
                    CoinMarket.XMR, LocalDate.of(2014, 4, 18),
                    CoinMarket.ETH, LocalDate.of(2015, 7, 30),
                    CoinMarket.XCH, LocalDate.of(2021, 5, 3),
                    CoinMarket.KAS, LocalDate.of(2021, 11, 8)));
    /**
     * Filled lazily under anchor()'s lock and never cleared, so an anchor is fixed for the process
     * lifetime.
     */
    private static final Map<CoinMarket, Double> ANCHORS
            = new EnumMap<>(CoinMarket.class);

    /** The chain's historical network value on its first day (cached), or 1.0 when unknown or not positive. */
    private static synchronized double anchor(CoinMarket chain) {
        Double cached = ANCHORS.get(chain);
        if (cached != null) {
            return cached;
        }
        LocalDate first = FIRST_DAY.get(chain);
        var value = first == null ? OptionalDouble.empty() : historicalOn(chain, first);
        // 1.0 is used for a chain without a first day or a positive first-day value.
        double anchor = value.isPresent() && value.getAsDouble() > 0 ? value.getAsDouble() : 1.0;
        ANCHORS.put(chain, anchor);
        return anchor;
    }

    /**
     * The historical network compressed down to playable scale: unchanged up to the anchor
     * and for an exponent of 1 or more, power-scaled above the anchor otherwise.
     */
    public static double compressedHistory(CoinMarket chain, double historical) {
        if (historical <= 0) {
            return 0;
        }
        double exponent = Config.HISTORY_COMPRESSION.get();
        // An exponent of 1 or more disables compression entirely.
        if (exponent >= 1.0) {
            return historical; // no compression
        }
        double anchor = anchor(chain);
        if (historical <= anchor) {
            return historical; // below the anchor the history stays unchanged
        }
        // Anchor 1e6, historical 1e10 and d = 0.5 give 1e6 × (1e4)^0.5 = 1e8.
        return anchor * Math.pow(historical / anchor, exponent);
    }

    /**
     * The full effective network of a chain: compressed history plus, if enabled, the players'
     * reported hashrate in the same algorithm.
     */
    public static double effectiveNetwork(CoinMarket chain, MiningAlgorithm algorithm, double historical) {
        double compressed = compressedHistory(chain, historical);
        return Config.PLAYERS_COUNT_TOWARD_NETWORK.get()
                ? compressed + HashrateCensus.total(algorithm)
                : compressed;
    }

    /**
     * The miner's fraction of the effective network; the rest of the network is never taken
     * as less than zero.
     */
    public static double share(CoinMarket chain, MiningAlgorithm algorithm, double historical, double myHashrate) {
        if (myHashrate <= 0) {
            return 0;
        }
        // If this miner exceeds the effective network, for example when players are not counted,
        // others is 0 and the share becomes 1.
        double others = Math.max(0.0, effectiveNetwork(chain, algorithm, historical) - myHashrate);
        // Others at 900 and mine at 100 give 0.1. The denominator is positive here, so the result
        // stays within (0, 1].
        return myHashrate / (others + myHashrate);
    }
}
