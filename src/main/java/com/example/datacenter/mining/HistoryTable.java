/*
 * Parses a string of date and value pairs and answers per date, either as a step (value of the
 * last point reached) or log-linearly interpolated between neighbouring points. Both share
 * pointOn, which finds the last point on or before the date; before the first point stepOn gives 0
 * and interpolatedOn gives empty, and after the last point both hold the last value.
 */
package com.example.datacenter.mining;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.OptionalDouble;

/** Dated {@code yyyy-mm-dd value} points; nothing before the first, the last held after it. */
public final class HistoryTable {
    private final LocalDate[] dates;
    private final double[] values;

    /**
     * Pairs are whitespace separated; an odd trailing word is dropped by words.length / 2, and
     * dates must ascend for pointOn's scan.
     */
    public HistoryTable(String points) {
        String[] words = points.trim().split("\\s+");
        dates = new LocalDate[words.length / 2];
        values = new double[words.length / 2];
        for (int i = 0; i < dates.length; i++) {
            dates[i] = LocalDate.parse(words[2 * i]);
            values[i] = Double.parseDouble(words[2 * i + 1]);
        }
    }

    /**
     * Linear scan returning the index of the last point dated on or before date, or -1 before the
     * first.
     */
    private int pointOn(LocalDate date) {
        int i = -1;
        while (i + 1 < dates.length && !dates[i + 1].isAfter(date)) i++;
        return i;
    }

    public double stepOn(LocalDate date) {
        int i = pointOn(date);
        return i < 0 ? 0 : values[i];
    }

    /** Log-linear between points. */
    public OptionalDouble interpolatedOn(LocalDate date) {
        int i = pointOn(date);
        if (i < 0) return OptionalDouble.empty();
        if (i == dates.length - 1) return OptionalDouble.of(values[i]);
        // t is the fraction of days elapsed between the two points; halfway from 1e9 to 1e11, t =
        // 0.5 gives 1e9 × 100^0.5 = 1e10.
        double t = (double) ChronoUnit.DAYS.between(dates[i], date) / ChronoUnit.DAYS.between(dates[i], dates[i + 1]);
        return OptionalDouble.of(values[i] * Math.pow(values[i + 1] / values[i], t));
    }
}
