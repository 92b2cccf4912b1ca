package com.example.datacenter.mining;

import com.example.datacenter.Config;
import com.example.datacenter.trading.CoinMarket;
import com.example.datacenter.wallet.OwnerMessages;
import com.example.datacenter.wallet.Wallet;
import com.example.datacenter.wallet.WalletStore;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Server-wide coin supply, persisted with the overworld. BTC, LTC, KAS and XMR have a hard
 * {@link #CAPS cap}; other coins are uncapped.
 *
 * <p>{@link #grant} clamps a payout to what the cap still allows (when the cap is enforced by
 * config), and {@link #noteExhausted} announces once when a capped coin runs out.
 */
public final class CoinSupply extends SavedData {
    /**
     * Data-storage key; changing it starts a fresh supply on existing worlds.
     */
    private static final String ID = "datacenter_coin_supply";

    /** Hard caps in coins. */
    private static final Map<CoinMarket, Double> CAPS = new EnumMap<>(Map.of(
            CoinMarket.BTC, 21_000_000.0,
            CoinMarket.LTC, 84_000_000.0,
            CoinMarket.KAS, 28_704_026_601.0,
            CoinMarket.XMR, 18_400_000.0));

    /**
     * Persisted. Absent from a save, it reads as false and triggers adoption on the next get().
     */
    private boolean seeded;

    /** Coins already handed out per coin. */
    private final Map<CoinMarket, Double> minedCoins = new EnumMap<>(CoinMarket.class);

    /** Coins that have already run out (announced once). */
    private final Set<CoinMarket> announced = EnumSet.noneOf(CoinMarket.class);

    /** Per (owner, coin) cooldown for exhausted-coin notices. */
    private final Map<String, Long> lastNotice = new HashMap<>();
    /**
     * 6000 game ticks is five minutes at the standard 20 ticks per second.
     */
    private static final long NOTICE_COOLDOWN_TICKS = 6000L;

    public static CoinSupply get(ServerLevel level) {
        // Always stored on the overworld, whatever level is passed, so all dimensions share one
        // supply.
        CoinSupply supply = level.getServer().overworld().getDataStorage()
                .computeIfAbsent(new SavedData.Factory<>(CoinSupply::new, CoinSupply::load), ID);
        if (!supply.seeded) {
            supply.adoptExistingCoins(level);
        }
        return supply;
    }

    /** On first use, counts the coins already held in wallets as mined. */
    private void adoptExistingCoins(ServerLevel level) {
        // Marked before the loop so adoption runs once per world, even when no wallet holds
        // anything.
        seeded = true;
        setDirty();
        for (Wallet wallet : WalletStore.get(level).all().values()) {
            for (CoinMarket coin : CoinMarket.values()) {
                long units = coin.balanceUnits(wallet);
                if (units > 0) {
                    // Uncapped coins are counted as well, so their mined totals include held
                    // balances.
                    minedCoins.merge(coin, units / coin.unitsPerCoin, Double::sum);
                }
            }
        }
    }

    /** The hard cap in coins, or 0 for an uncapped coin. */
    public static double capCoins(CoinMarket coin) {
        Double cap = CAPS.get(coin);
        // 0 also fits a real cap of 0, so use hasCap() to tell capped from uncapped.
        return cap == null ? 0.0 : cap;
    }

    /** Whether this coin is subject to a supply cap. */
    public static boolean hasCap(CoinMarket coin) {
        return CAPS.containsKey(coin);
    }

    /** Coins mined so far on this chain. */
    public double minedCoins(CoinMarket coin) {
        Double value = minedCoins.get(coin);
        return value == null ? 0.0 : value;
    }

    /** Coins still mintable on this chain (∞ for uncapped; 0 once a capped coin runs out). */
    public double remainingCoins(CoinMarket coin) {
        if (!hasCap(coin)) {
            return Double.POSITIVE_INFINITY;
        }
        // Mined coins can exceed the cap, for example after adoption or with enforcement off,
        // hence the clamp at 0.
        return Math.max(0.0, capCoins(coin) - minedCoins(coin));
    }

    /**
     * Grants up to {@code units} for {@code coin}, clamped to what the cap still allows. Uncapped
     * coins (and a switched-off cap) always grant the whole amount; a capped coin grants its remaining
     * allowance, and 0 once exhausted.
     */
    public long grant(CoinMarket coin, long units) {
        // Zero or negative requests grant and record nothing.
        if (units <= 0) {
            return 0;
        }
        // It still records while enforcement is off, so totals are correct if the cap is switched
        // back on.
        if (!hasCap(coin) || !Config.ENFORCE_SUPPLY_CAP.get()) {
            record(coin, units);
            return units;
        }
        double remaining = remainingCoins(coin);
        if (remaining <= 0) {
            return 0;
        }
        double wanted = units / coin.unitsPerCoin;
        if (wanted <= remaining) {
            record(coin, units);
            return units;
        }
        // Clamp to the remaining allowance so the cap never overshoots.
        long allowed = (long) Math.floor(remaining * coin.unitsPerCoin);
        // Less than one unit left floors to 0, and nothing is recorded.
        if (allowed <= 0) {
            return 0;
        }
        record(coin, allowed);
        return allowed;
    }

    private void record(CoinMarket coin, long units) {
        // Totals are kept in coins, as doubles, not in units.
        minedCoins.merge(coin, units / coin.unitsPerCoin, Double::sum);
        setDirty();
    }

    /**
     * Notes that a capped coin has run out. The first time for that coin is broadcast to every
     * player; after that the owner gets a short notice, at most once per cooldown.
     */
    public void noteExhausted(MinecraftServer server, @Nullable UUID owner, CoinMarket coin) {
        // add() is true only the first time. announced is saved, so the broadcast happens once per
        // world.
        if (announced.add(coin)) {
            setDirty();
            Component line = Component.translatable("news.prefix")
                    .append(Component.translatable("news.coin.exhausted", coin.ticker,
                            String.format(Locale.ROOT, "%,.0f", capCoins(coin))));
            server.getPlayerList().broadcastSystemMessage(line, false);
            return;
        }
        // Already announced: only this owner hears about it (cooldown per owner and coin).
        String key = (owner == null ? "-" : owner.toString()) + "/" + coin.name();
        long now = server.overworld().getGameTime();
        Long last = lastNotice.get(key);
        if (last != null && now - last < NOTICE_COOLDOWN_TICKS) {
            return;
        }
        lastNotice.put(key, now);
        OwnerMessages.toOwner(server, owner,
                Component.translatable("mining.datacenter.coin_exhausted",
                coin.ticker));
    }

    /**
     * A coin missing from the tag stays absent, and minedCoins() then reports 0 for it.
     */
    private static CoinSupply load(CompoundTag tag, HolderLookup.Provider registries) {
        CoinSupply supply = new CoinSupply();
        supply.seeded = tag.getBoolean("seeded");
        for (CoinMarket coin : CoinMarket.values()) {
            if (tag.contains(coin.name())) {
                supply.minedCoins.put(coin, tag.getDouble(coin.name()));
            }
            if (tag.getBoolean(coin.name() + "_announced")) {
                supply.announced.add(coin);
            }
        }
        return supply;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // lastNotice is not saved, so notice cooldowns reset when the server restarts.
        minedCoins.forEach((coin, coins) -> tag.putDouble(coin.name(), coins));
        announced.forEach(coin -> tag.putBoolean(coin.name() + "_announced", true));
        tag.putBoolean("seeded", seeded);
        return tag;
    }
}
