package com.javaai.core;

import com.javaai.player.PlayerInputSnapshot;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Learns each player's movement from their most recent snapshots: their style, and where they are
 * likely to be next.
 */
public class JavaAI {
    private static final JavaAI INSTANCE = new JavaAI();
    private static final int HISTORY_LIMIT = 200;

    private final Map<UUID, Deque<PlayerInputSnapshot>> history = new HashMap<>();

    public static JavaAI getInstance() {
        return INSTANCE;
    }

    public void recordInput(UUID player, PlayerInputSnapshot snapshot) {
        Deque<PlayerInputSnapshot> snapshots = history.computeIfAbsent(player, k -> new ArrayDeque<>());
        snapshots.addLast(snapshot);
        if (snapshots.size() > HISTORY_LIMIT) snapshots.removeFirst();
    }

    public int getHistorySize(UUID player) {
        return history.getOrDefault(player, new ArrayDeque<>()).size();
    }

    /** Mean horizontal speed, and the shares of snapshots sprinting and sneaking; empty with no history. */
    public Map<String, Double> getPlayerStyle(UUID player) {
        Deque<PlayerInputSnapshot> snapshots = history.get(player);
        if (snapshots == null) return Map.of();

        double speed = 0, sprinting = 0, sneaking = 0;
        for (PlayerInputSnapshot s : snapshots) {
            speed += Math.hypot(s.velocityX(), s.velocityZ());
            sprinting += s.sprinting() ? 1 : 0;
            sneaking += s.sneaking() ? 1 : 0;
        }
        int n = snapshots.size();
        return Map.of("avg_speed", speed / n, "sprint_tendency", sprinting / n, "caution", sneaking / n);
    }

    /** The last snapshot advanced by its velocity, with the same input; null with no history. */
    public PlayerInputSnapshot predictNext(UUID player) {
        Deque<PlayerInputSnapshot> snapshots = history.get(player);
        if (snapshots == null) return null;

        PlayerInputSnapshot s = snapshots.getLast();
        return new PlayerInputSnapshot(s.x() + s.velocityX(), s.y() + s.velocityY(), s.z() + s.velocityZ(),
                s.velocityX(), s.velocityY(), s.velocityZ(), s.yaw(), s.pitch(), s.forward(), s.backward(),
                s.left(), s.right(), s.sprinting(), s.sneaking(), s.jumping(), s.onGround());
    }
}
