package com.example.datacenter.mining;

import java.util.EnumMap;
import java.util.Map;

/**
 * Live census of the players' hashrate per algorithm: mining machines report the hashrate
 * they delivered during the current tick, and share computations read the totals here.
 *
 * <p>Double-buffered: {@link #swap()} closes the current totals into the previous ones,
 * machines report into the current buffer, and reads see the previous totals.
 */
public final class HashrateCensus {
    private static final Map<MiningAlgorithm, Double> CURRENT = new EnumMap<>(MiningAlgorithm.class);

    /** The previous tick's closed totals, read by every {@link NetworkShare#effectiveNetwork} call. */
    private static volatile Map<MiningAlgorithm, Double> previous = new EnumMap<>(MiningAlgorithm.class);

    private HashrateCensus() {
    }

    /** Declare this tick's delivered hashrate. */
    public static synchronized void report(MiningAlgorithm algorithm, double hashrate) {
        if (hashrate <= 0) {
            return; // nothing to declare
        }
        CURRENT.merge(algorithm, hashrate, Double::sum);
    }

    /** The closed totals of the previous period. */
    public static double total(MiningAlgorithm algorithm) {
        Double value = previous.get(algorithm);
        return value == null ? 0.0 : value;
    }

    /** Close the books: the current declarations become the readable totals. */
    public static synchronized void swap() {
        previous = new EnumMap<>(CURRENT);
        CURRENT.clear();
    }

    /** Clears both buffers. */
    public static synchronized void reset() {
        CURRENT.clear();
        previous = new EnumMap<>(MiningAlgorithm.class);
    }
}
