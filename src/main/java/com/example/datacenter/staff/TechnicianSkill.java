/*
 * Lists the skills a technician can be trained in, with each skill's wage rise and training cost
 * in cents, and maps skills to and from lower-case ids.
 */
package com.example.datacenter.staff;

import java.util.Locale;

import javax.annotation.Nullable;

/** What a technician can be trained in. */
public enum TechnicianSkill {
    REPAIR(150, 5_000),
    FIRMWARE(250, 12_000);

    private final long wageIncreaseCents;
    private final long trainingCostCents;

    TechnicianSkill(long wageIncreaseCents, long trainingCostCents) {
        this.wageIncreaseCents = wageIncreaseCents;
        this.trainingCostCents = trainingCostCents;
    }

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    public long wageIncreaseCents() {
        return wageIncreaseCents;
    }

    public long trainingCostCents() {
        return trainingCostCents;
    }

    @Nullable
    public static TechnicianSkill byId(String id) {
        // Compares against the lower-cased name, so "repair" gives REPAIR, while "REPAIR", unknown
        // ids and null give null.
        for (TechnicianSkill skill : values()) if (skill.id().equals(id)) return skill;
        return null;
    }
}
