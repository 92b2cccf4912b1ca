package com.example.datacenter.mining;

import com.example.datacenter.Config;
import com.example.datacenter.trading.CoinMarket;

import java.time.LocalDate;
import java.util.OptionalDouble;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

/**
 * Bitcoin's coinbase payout, in real rates and units: the {@link BitcoinBlockReward} value in
 * satoshis. The machine's share of the blocks is paid in one of two ways, per its
 * {@link MiningPolicy}:
 * <ul>
 *   <li><b>Solo</b>: each tick draws the blocks found at the machine's share of the network;
 *       a block pays the whole block value at once.</li>
 *   <li><b>Pooled</b>: the machine receives its share of the expected block value every tick,
 *       reduced by the configured pool fee.</li>
 * </ul>
 */
public final class BitcoinPayout {
    /** Bitcoin's target block interval in seconds. */
    public static final double SECONDS_PER_BLOCK = 600.0;

    /** Satoshis per bitcoin — the wallet's BTC ledger unit is the satoshi. */
    private static final double SATOSHI_PER_BTC = 100_000_000.0;

    /** Satoshis per tick → mean satoshis per fictional hour. */
    private static long perFictionalHour(double perTick) {
        return Math.round(perTick / MiningEra.fictionalHoursPerTick());
    }

    public record Tick(boolean chainExists, double network, double share, double satoshiEarned,
                       long ratePerHour, boolean blockFound) {

        /** No Bitcoin chain on this date. */
        public static final Tick NONE = new Tick(false, 0, 0, 0, 0, false);
    }

    private BitcoinPayout() {
    }

    /**
     * One server tick's payout. Solo draws whole blocks; pooled pays the fee-adjusted expected
     * amount as a constant trickle. {@code ratePerHour} is the expected mean (after fee when pooled).
     */
    public static Tick tick(ServerLevel level, LocalDate date, long hashrate, Component machineName,
            BlockPos pos) {
        OptionalDouble networkOpt = BitcoinDifficultyHistory.networkHashrateOn(date);
        if (networkOpt.isEmpty()) {
            return Tick.NONE;
        }
        double historical = networkOpt.getAsDouble();
        // An idle machine still reports the effective network.
        double network = NetworkShare.effectiveNetwork(CoinMarket.BTC, MiningAlgorithm.SHA256, historical);
        if (hashrate <= 0) {
            return new Tick(true, network, 0, 0, 0, false);
        }
        HashrateCensus.report(MiningAlgorithm.SHA256, hashrate);
        double share = NetworkShare.share(CoinMarket.BTC, MiningAlgorithm.SHA256, historical, hashrate);
        double blockValue = BitcoinBlockReward.blockValueOn(date);
        double tickSeconds = MiningEra.fictionalSecondsPerTick();
        double expectedSatoshiPerTick = share * blockValue / SECONDS_PER_BLOCK * tickSeconds * SATOSHI_PER_BTC;

        MiningPolicy policy = MiningPolicy.forMachine(level, pos);
        if (policy.isSolo(date)) {
            // expectedBlocks per tick = (share × tickSeconds) / SECONDS_PER_BLOCK. blocks = floor(expectedBlocks)
            // plus one more with probability equal to the fractional part (stochastic solo mining).
            double expectedBlocks = share * tickSeconds / SECONDS_PER_BLOCK;
            int blocks = (int) Math.floor(expectedBlocks);
            double remainder = expectedBlocks - blocks;
            if (level.random.nextDouble() < remainder) {
                blocks++;
            }
            if (blocks > 0) {
                policy.recordBlock(level, blockValue * blocks, blocks, expectedBlocks, machineName, pos);
            }
            return new Tick(true, network, share, blocks * blockValue * SATOSHI_PER_BTC,
                    perFictionalHour(expectedSatoshiPerTick), blocks > 0);
        }
        // Pooled: fraction-of-a-block trickle that pays the configurable fee.
        double feeRetained = 1.0 - Config.POOL_FEE_PERCENT.get() / 100.0;
        double afterFee = expectedSatoshiPerTick * feeRetained;
        return new Tick(true, network, share, afterFee, perFictionalHour(afterFee), false);
    }
}
