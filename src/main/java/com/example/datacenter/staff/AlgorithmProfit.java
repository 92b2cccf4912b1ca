package com.example.datacenter.staff;

import com.example.datacenter.asic.HashPayout;
import com.example.datacenter.mining.BitcoinBlockReward;
import com.example.datacenter.mining.BitcoinDifficultyHistory;
import com.example.datacenter.mining.BitcoinPayout;
import com.example.datacenter.mining.DogecoinBlockReward;
import com.example.datacenter.mining.DogecoinNetworkHashrate;
import com.example.datacenter.mining.EthereumBlockReward;
import com.example.datacenter.mining.EthereumNetworkHashrate;
import com.example.datacenter.mining.KaspaBlockReward;
import com.example.datacenter.mining.KaspaNetworkHashrate;
import com.example.datacenter.mining.LitecoinBlockReward;
import com.example.datacenter.mining.LitecoinNetworkHashrate;
import com.example.datacenter.mining.MiningAlgorithm;
import com.example.datacenter.mining.MoneroBlockReward;
import com.example.datacenter.mining.MoneroNetworkHashrate;
import com.example.datacenter.mining.NetworkShare;
import com.example.datacenter.trading.CoinMarket;

import java.time.LocalDate;
import java.util.OptionalDouble;

/**
 * What compute running on a mining algorithm would earn, before the power bill.
 *
 * <p>An algorithm's income is the sum across the coins mined on it:
 *
 * <pre>  USD/hr per coin = share x emission (coins/s) x 3600 x price
 *  share           = our part of the network, from {@link NetworkShare}</pre>
 *
 * <p>Scrypt earns Litecoin plus merge-mined Dogecoin once merge mining has started.
 */
public final class AlgorithmProfit {
    private AlgorithmProfit() {}

    private static final double SECONDS_PER_HOUR = 3600.0;
    private static final double HASHES_PER_GIGAHASH = 1e9;

    /** USD/hour one site running {@code algo} at {@code gigahash} earns on {@code date} — before power. */
    public static double usdPerHour(LocalDate date, MiningAlgorithm algo, long gigahash) {
        // Non-positive hashrate earns nothing and is never handed to the network-share
        // calculation.
        if (gigahash <= 0) return 0;
        return switch (algo) {
            // Emission per second is the block reward divided by the chain's target block time.
            case SHA256 -> value(date, algo, gigahash,
                    BitcoinDifficultyHistory.networkHashrateOn(date),
                    BitcoinBlockReward.rewardOn(date) / BitcoinPayout.SECONDS_PER_BLOCK, CoinMarket.BTC);
            case ETHASH -> value(date, algo, gigahash,
                    EthereumNetworkHashrate.hashrateOn(date),
                    EthereumBlockReward.rewardOn(date) / HashPayout.ETH_SECONDS_PER_BLOCK, CoinMarket.ETH);
            case KHEAVYHASH -> value(date, algo, gigahash,
                    KaspaNetworkHashrate.hashrateOn(date),
                    KaspaBlockReward.rewardPerSecondOn(date), CoinMarket.KAS);
            case RANDOMX -> value(date, algo, gigahash,
                    MoneroNetworkHashrate.hashrateOn(date),
                    MoneroBlockReward.rewardOn(date) / 120.0, CoinMarket.XMR);
            // Scrypt is the one algorithm with two coins on it: Litecoin, plus merge-mined Dogecoin.
            case SCRYPT -> value(date, algo, gigahash,
                    LitecoinNetworkHashrate.hashrateOn(date),
                    LitecoinBlockReward.rewardOn(date) / HashPayout.LTC_SECONDS_PER_BLOCK, CoinMarket.LTC)
                    + mergedDogecoin(date, gigahash);
            // Algorithms with no coin mapped here earn nothing.
            default -> 0.0;
        };
    }

    private static double mergedDogecoin(LocalDate date, long gigahash) {
        // Before merge mining with Litecoin starts, Scrypt earns Litecoin alone.
        if (date.isBefore(DogecoinBlockReward.MERGE_MINING_WITH_LITECOIN_START)) return 0;
        return value(date, MiningAlgorithm.SCRYPT, gigahash,
                DogecoinNetworkHashrate.hashrateOn(date),
                DogecoinBlockReward.rewardOn(date) / 60.0, CoinMarket.DOGE);
    }

    private static double value(LocalDate date, MiningAlgorithm algo, long gigahash,
                                OptionalDouble totalNetworkHashrate, double emission, CoinMarket coin) {
        // A missing network hashrate or a zero or negative emission gives zero rather than a
        // meaningless share.
        if (totalNetworkHashrate.isEmpty() || emission <= 0) return 0;
        OptionalDouble price = coin.priceOn(date);
        // An unpriced day earns nothing instead of failing.
        if (price.isEmpty()) return 0;
        // The long is widened to double before multiplying, so large gigahash values do not
        // overflow a long. For example, 500 GH becomes 5e11 H/s.
        double share = NetworkShare.share(coin, algo, totalNetworkHashrate.getAsDouble(),
                gigahash * HASHES_PER_GIGAHASH);
        // For example, share 0.001, 0.05 coins/s and a price of 100 give 0.001 x 0.05 x 3600 x 100
        // = 18 USD/hr.
        return share * emission * SECONDS_PER_HOUR * price.getAsDouble();
    }
}
