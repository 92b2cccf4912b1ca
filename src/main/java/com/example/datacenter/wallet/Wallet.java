/*
 * Holds one owner's coin balances in ledger units and a dollar balance in cents, and marks its
 * WalletStore dirty on each change. Mined coins are credited only up to what CoinSupply grants,
 * and spending dollars succeeds in full or not at all.
 */
package com.example.datacenter.wallet;

import com.example.datacenter.mining.CoinSupply;
import com.example.datacenter.trading.CoinMarket;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

/** An owner's coins, in ledger units, and dollars, in cents. */
public final class Wallet {

    private final WalletStore store;
    private final UUID owner;
    private final Map<CoinMarket, Long> units = new EnumMap<>(CoinMarket.class);
    /**
     * This is $1,000 for a new wallet, and load replaces it with the saved amount, or 0 when the
     * saved amount is absent.
     */
    private long usdCents = 100_000; // for the first wages and training

    Wallet(WalletStore store, UUID owner) {
        this.store = store;
        this.owner = owner;
    }

    public long balance(CoinMarket coin) {
        return units.getOrDefault(coin, 0L);
    }

    public long usdCents() {
        return usdCents;
    }

    /** Credits what {@link CoinSupply} allows. */
    public void mined(CoinMarket coin, long amount) {
        CoinSupply supply = CoinSupply.get(store.level);
        long granted = supply.grant(coin, amount);
        units.merge(coin, granted, Long::sum);
        store.setDirty();
        // A partial grant, such as 40 of 100 requested units, still credits the 40 and then calls
        // noteExhausted for this owner and coin.
        if (granted < amount) supply.noteExhausted(store.level.getServer(), owner, coin);
    }

    public boolean spendUsd(long cents) {
        if (cents > usdCents) return false;
        usdCents -= cents;
        store.setDirty();
        return true;
    }

    CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        units.forEach((coin, amount) -> tag.putLong(coin.name(), amount));
        tag.putLong("usd", usdCents);
        return tag;
    }

    void load(CompoundTag tag) {
        // Each coin gets an entry on load, 0 when its key is absent.
        for (CoinMarket coin : CoinMarket.values()) units.put(coin, tag.getLong(coin.name()));
        usdCents = tag.getLong("usd");
    }
}
