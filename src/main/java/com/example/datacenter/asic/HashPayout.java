package com.example.datacenter.asic;

import com.example.datacenter.mining.BitcoinPayout;
import com.example.datacenter.mining.DogecoinBlockReward;
import com.example.datacenter.mining.DogecoinNetworkHashrate;
import com.example.datacenter.mining.EthereumBlockReward;
import com.example.datacenter.mining.EthereumNetworkHashrate;
import com.example.datacenter.mining.HashrateCensus;
import com.example.datacenter.mining.KaspaBlockReward;
import com.example.datacenter.mining.KaspaNetworkHashrate;
import com.example.datacenter.mining.LitecoinBlockReward;
import com.example.datacenter.mining.LitecoinNetworkHashrate;
import com.example.datacenter.mining.MiningAlgorithm;
import com.example.datacenter.mining.MiningEra;
import com.example.datacenter.mining.MiningIncome;
import com.example.datacenter.mining.NetworkShare;
import com.example.datacenter.trading.CoinMarket;
import com.example.datacenter.wallet.Wallet;

import java.time.LocalDate;
import java.util.OptionalDouble;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

/**
 * Per-tick mining payout for the proof-of-work coins, each miner taking its share of the
 * effective network (see {@link NetworkShare}):
 * <ul>
 *   <li><b>BTC</b> is paid through {@link BitcoinPayout} (solo block draw or pooled with fee).</li>
 *   <li><b>ETH</b> / <b>KAS</b> pay out as fractional coins carried between ticks.</li>
 *   <li><b>LTC</b> pays out in coins, and from the merge-mining start date the same hash
 *       also mines <b>DOGE</b>.</li>
 * </ul>
 */
public final class HashPayout {
    /** Satoshis per bitcoin — the wallet's BTC ledger unit is the satoshi. */
    private static final double SATOSHI_PER_BTC = 100_000_000.0;

    /** Average block interval in seconds for ETH and LTC. */
    public static final double ETH_SECONDS_PER_BLOCK = 13.5;
    public static final double LTC_SECONDS_PER_BLOCK = 150.0;

    /** Per-tick amount → mean amount per fictional hour. */
    private static long perFictionalHour(double perTick) {
        // Divides by the fictional hours one tick spans and rounds to a whole unit. At 0.5 hours
        // per tick, 10 units per tick shows as 20 per hour; less than half a unit per hour shows
        // as 0.
        return Math.round(perTick / MiningEra.fictionalHoursPerTick());
    }

    /**
     * Rates are in the coin's smallest unit per fictional hour, and share is a fraction from 0 to
     * 1. dogeRatePerHour is non-zero only for scrypt from the merge-mining start date.
     */
    public record Result(boolean chainExists, double networkHashrate, double share,
        long ratePerHour, long dogeRatePerHour) {

        public static final Result NONE = new Result(false, 0, 0, 0, 0);
    }

    /** Fractional carry per coin, in each coin's smallest unit. */
    public static final class State {
        /**
         * Each field keeps only the sub-unit remainder after crediting whole units, so it stays
         * within [0, 1) while payouts are non-negative.
         */
        double satoshi;
        double ethUnits;
        double kasSompi;
        double ltcLitoshi;
        double dogeKoinu;

        /**
         * Keys must stay in step with load(); renaming one drops that coin's saved carry.
         */
        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.putDouble("sat", satoshi);
            tag.putDouble("eth", ethUnits);
            tag.putDouble("kas", kasSompi);
            tag.putDouble("ltc", ltcLitoshi);
            tag.putDouble("doge", dogeKoinu);
            return tag;
        }

        public void load(CompoundTag tag) {
            satoshi = tag.getDouble("sat");
            ethUnits = tag.getDouble("eth");
            kasSompi = tag.getDouble("kas");
            ltcLitoshi = tag.getDouble("ltc");
            dogeKoinu = tag.getDouble("doge");
        }
    }

    private HashPayout() {
    }

    /** {@link Result#NONE} when there is no hashrate, no supported algorithm, or no chain on {@code date}. */
    public static Result tick(ServerLevel level, LocalDate date, MiningAlgorithm algorithm,
            long hashrateHs, State state, Component machineName, BlockPos pos, Wallet wallet) {
        // Returning before any census report keeps an idle machine out of the players' network
        // total.
        if (hashrateHs <= 0) {
            return Result.NONE;
        }
        return switch (algorithm) {
            case SHA256 -> bitcoin(level, date, hashrateHs, state, machineName, pos, wallet);
            // ETH's per-second network output is block reward / 13.5 s; a 2 ETH reward gives about
            // 0.148 ETH per second.
            case ETHASH -> simple(wallet, date, hashrateHs, EthereumNetworkHashrate.hashrateOn(date),
                    EthereumBlockReward.rewardOn(date) / ETH_SECONDS_PER_BLOCK, state, 1,
                    CoinMarket.ETH, MiningAlgorithm.ETHASH);
            // KAS already supplies a per-second reward, so there is no block-interval division.
            // Passing 2 selects the KAS carry in simple().
            case KHEAVYHASH -> simple(wallet, date, hashrateHs, KaspaNetworkHashrate.hashrateOn(date),
                    KaspaBlockReward.rewardPerSecondOn(date), state, 2,
                    CoinMarket.KAS, MiningAlgorithm.KHEAVYHASH);
            case SCRYPT -> litecoin(wallet, date, hashrateHs, state);
            default -> Result.NONE;
        };
    }

    /** Fractional ledger payout: {@code which} 0 = BTC, 1 = ETH, anything else = KAS.
     *  {@code coinsPerSecondNetwork} is the full network's coin output per second; the miner
     *  gets its share of it for each fictional second of the tick. */
    private static Result simple(Wallet wallet, LocalDate date, long hashrateHs,
            OptionalDouble networkOpt, double coinsPerSecondNetwork,
            State state, int which, CoinMarket chain, MiningAlgorithm algorithm) {
        // No network value for the date means the chain does not exist yet, so nothing is reported
        // or paid.
        if (networkOpt.isEmpty()) {
            return Result.NONE;
        }
        HashrateCensus.report(algorithm, hashrateHs);
        double network = NetworkShare.effectiveNetwork(chain, algorithm, networkOpt.getAsDouble());
        // share() removes this miner's own hashrate from the effective network, so its reported
        // rate is counted once.
        double share = NetworkShare.share(chain, algorithm, networkOpt.getAsDouble(), hashrateHs);
        // With share 0.001, 0.1 coin/s and 60 fictional seconds per tick, this gives 0.006 coins
        // per tick.
        double coinsPerTick = share * coinsPerSecondNetwork * MiningEra.fictionalSecondsPerTick();
        double units = MiningIncome.scale(coinsPerTick * chain.unitsPerCoin);
        // The rate comes from this tick's scaled units and ignores the carry.
        long rate = perFictionalHour(units);
        switch (which) {
            case 0 -> {
                state.satoshi += units;
                // Only the floor is credited and the fraction is kept. A carry of 0.7 plus 1.6
                // units becomes 2.3: 2 are credited and 0.3 stays.
                long whole = (long) Math.floor(state.satoshi);
                if (whole > 0) {
                    state.satoshi -= whole;
                    wallet.mined(CoinMarket.BTC, whole);
                }
            }
            case 1 -> {
                state.ethUnits += units;
                long whole = (long) Math.floor(state.ethUnits);
                if (whole > 0) {
                    state.ethUnits -= whole;
                    wallet.mined(CoinMarket.ETH, whole);
                }
            }
            default -> {
                state.kasSompi += units;
                long whole = (long) Math.floor(state.kasSompi);
                if (whole > 0) {
                    state.kasSompi -= whole;
                    wallet.mined(CoinMarket.KAS, whole);
                }
            }
        }
        return new Result(true, network, share, rate, 0);
    }

    /**
     * BTC is paid through {@link BitcoinPayout}; its satoshis pass through
     * {@link MiningIncome#scale} and are credited whole, the remainder carried.
     */
    private static Result bitcoin(ServerLevel level, LocalDate date, long hashrateHs,
            State state, Component machineName, BlockPos pos, Wallet wallet) {
        // The displayed rate is BitcoinPayout's rate, not this tick's (possibly block-sized) payout.
        BitcoinPayout.Tick t = BitcoinPayout.tick(level, date, hashrateHs, machineName, pos);
        // Without a chain the carry is left untouched.
        if (!t.chainExists()) {
            return Result.NONE;
        }
        // satoshiEarned may hold a whole block on a solo win; that is all credited in this tick.
        state.satoshi += MiningIncome.scale(t.satoshiEarned());
        long whole = (long) Math.floor(state.satoshi);
        if (whole > 0) {
            state.satoshi -= whole;
            wallet.mined(CoinMarket.BTC, whole);
        }
        return new Result(true, t.network(), t.share(), t.ratePerHour(), 0);
    }

    private static Result litecoin(Wallet wallet, LocalDate date, long hashrateHs,
            State state) {
        OptionalDouble networkOpt = LitecoinNetworkHashrate.hashrateOn(date);
        if (networkOpt.isEmpty()) {
            return Result.NONE;
        }
        HashrateCensus.report(MiningAlgorithm.SCRYPT, hashrateHs);
        double ltcNetwork = NetworkShare.effectiveNetwork(CoinMarket.LTC, MiningAlgorithm.SCRYPT, networkOpt.getAsDouble());
        double share = NetworkShare.share(CoinMarket.LTC, MiningAlgorithm.SCRYPT, networkOpt.getAsDouble(), hashrateHs);
        // LTC reward spread over its 150 s block interval gives coins per second for the network.
        double ltcPerTick = share * LitecoinBlockReward.rewardOn(date) / LTC_SECONDS_PER_BLOCK
                * MiningEra.fictionalSecondsPerTick();
        double ltcUnits = MiningIncome.scale(ltcPerTick * CoinMarket.LTC.unitsPerCoin);
        state.ltcLitoshi += ltcUnits;
        long ltcWhole = (long) Math.floor(state.ltcLitoshi);
        if (ltcWhole > 0) {
            state.ltcLitoshi -= ltcWhole;
            wallet.mined(CoinMarket.LTC, ltcWhole);
        }
        long dogeRate = 0;
        // The start date itself is included.
        if (!date.isBefore(DogecoinBlockReward.MERGE_MINING_WITH_LITECOIN_START)) {
            // The scrypt hash was reported once above for LTC; DOGE reuses it without a second
            // report.
            OptionalDouble dogeNet = DogecoinNetworkHashrate.hashrateOn(date);
            if (dogeNet.isPresent()) {
                // Merge-mined DOGE: the same hash takes its share of Dogecoin's network (1-minute blocks).
                double dShare = NetworkShare.share(CoinMarket.DOGE, MiningAlgorithm.SCRYPT, dogeNet.getAsDouble(), hashrateHs);
                double dogePerTick = dShare * DogecoinBlockReward.rewardOn(date) / 60.0
                        * MiningEra.fictionalSecondsPerTick();
                double dogeUnits = MiningIncome.scale(dogePerTick * CoinMarket.DOGE.unitsPerCoin);
                state.dogeKoinu += dogeUnits;
                long dogeWhole = (long) Math.floor(state.dogeKoinu);
                if (dogeWhole > 0) {
                    state.dogeKoinu -= dogeWhole;
                    wallet.mined(CoinMarket.DOGE, dogeWhole);
                }
                // Stays 0 when Dogecoin has no network value for the date.
                dogeRate = perFictionalHour(dogeUnits);
            }
        }
        // share and network here are Litecoin's, not Dogecoin's.
        return new Result(true, ltcNetwork, share, perFictionalHour(ltcUnits), dogeRate);
    }
}
