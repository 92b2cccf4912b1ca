/*
 * Breadth-first flood fill over air from start through the six face neighbours. It returns SEALED
 * with every reached air cell when the fill runs out, or OPEN with an empty set once it passes
 * MAX_CELLS; a non-air start gives SEALED with no cells.
 */
package com.example.datacenter.rack;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/** The air reached from a cell: sealed when the fill closes within a bound. */
public final class RoomFinder {
    /**
     * The 4,097th distinct air cell ends the fill as OPEN.
     */
    private static final int MAX_CELLS = 4_096;

    public enum Kind { SEALED, OPEN }

    public record Result(Kind kind, Set<BlockPos> cells) {}

    private RoomFinder() {}

    public static Result find(Level level, BlockPos start) {
        Set<BlockPos> cells = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>(List.of(start));
        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            // Non-air cells stop the fill; a cell can be queued several times, but cells.add only
            // lets it expand once.
            if (!level.getBlockState(pos).isAir() || !cells.add(pos)) continue;
            if (cells.size() > MAX_CELLS) return new Result(Kind.OPEN, Set.of());
            for (Direction direction : Direction.values()) queue.add(pos.relative(direction));
        }
        return new Result(Kind.SEALED, cells);
    }
}
