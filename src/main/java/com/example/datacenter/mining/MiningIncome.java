package com.example.datacenter.mining;

import com.example.datacenter.Config;

/** Scales mined amounts by {@link Config#INCOME_MULTIPLIER}. */
public final class MiningIncome {
    private MiningIncome() {}

    public static double scale(double units) {
        return units * Config.INCOME_MULTIPLIER.get();
    }
}
