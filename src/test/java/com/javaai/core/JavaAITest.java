/*
 * Checks JavaAI for one player: empty results with no history, then style and prediction after
 * four recorded snapshots.
 */
package com.javaai.core;

import static org.junit.jupiter.api.Assertions.*;

import com.javaai.player.PlayerInputSnapshot;
import java.util.Map;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class JavaAITest {
    private final JavaAI ai = JavaAI.getInstance();
    /**
     * A new random id per test instance keeps this test's history apart in the shared singleton.
     */
    private final UUID player = UUID.randomUUID();

    private void record(double x, double vx, double vz, boolean sprinting, boolean sneaking) {
        ai.recordInput(player, new PlayerInputSnapshot(x, 64, 0, vx, 0.1, vz, 0, 0, true, false, false, false, sprinting, sneaking, false, true));
    }

    @Test
    void styleAndPredictionFollowTheRecordedSnapshots() {
        assertEquals(0, ai.getHistorySize(player));
        assertEquals(Map.of(), ai.getPlayerStyle(player));
        assertNull(ai.predictNext(player));
        record(0, 0.3, 0.4, true, false);
        record(1, 0.1, 0, false, false);
        record(2, 0, 0, false, true);
        record(3, 0, 0.2, true, false);
        assertEquals(4, ai.getHistorySize(player));
        // Speeds 0.5, 0.1, 0 and 0.2 average 0.2; two of the four snapshots sprint and one sneaks.
        assertEquals(Map.of("avg_speed", 0.2, "sprint_tendency", 0.5, "caution", 0.25), ai.getPlayerStyle(player));
        PlayerInputSnapshot next = ai.predictNext(player);
        // The last snapshot at (3, 64, 0) plus its velocity (0, 0.1, 0.2).
        assertArrayEquals(new double[] {3, 64.1, 0.2}, new double[] {next.getX(), next.getY(), next.getZ()}, 1e-9);
    }
}
