/*
 * Defines the server config values on one builder, then builds SPEC from them; DataCenter
 * registers SPEC as the SERVER config, and MiningIncome reads INCOME_MULTIPLIER as a plain factor
 * on mined amounts.
 */
package com.example.datacenter;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The server config. */
public final class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Default 2.0, accepted range 0 to 100.
     */
    public static final ModConfigSpec.ConfigValue<Double> POOL_FEE_PERCENT =
            BUILDER.defineInRange("poolFeePercent", 2.0, 0.0, 100.0);
    public static final ModConfigSpec.ConfigValue<Boolean> ENFORCE_SUPPLY_CAP = BUILDER.define("enforceSupplyCap", true);
    public static final ModConfigSpec.ConfigValue<Double> HISTORY_COMPRESSION =
            BUILDER.defineInRange("historyCompression", 1.0, 0.0, 1.0);
    public static final ModConfigSpec.ConfigValue<Boolean> PLAYERS_COUNT_TOWARD_NETWORK =
            BUILDER.define("playersCountTowardNetwork", true);
    public static final ModConfigSpec.ConfigValue<Double> INCOME_MULTIPLIER =
            BUILDER.defineInRange("incomeMultiplier", 1.0, 0.0, 1000.0);

    /**
     * Static fields initialize in textual order, so SPEC holds only the values defined above it.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {}
}
