/*
 * Ticks a SkinWalkerEntity among stub players and reads back what its SkinWalkerMovement leaves:
 * destination, look target, mode, speed, learning flag and jump velocity. The walker stays at the
 * origin unless moved by hand, so a player's distance is its x.
 */
package com.sp.entity.voice;

import static org.junit.jupiter.api.Assertions.*;

import com.sp.cca_stuff.InitializeComponents;
import com.sp.entity.custom.SkinWalkerEntity;
import com.sp.entity.voice.SkinWalkerMovement.FollowMode;
import host.Loader;
import java.util.UUID;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SkinWalkerMovementTest {
    private final class_1937 world = new class_1937(null, false);

    @BeforeAll
    static void startLoader() throws Exception {
        Loader.start();
    }

    private static class_1657 player(class_1937 world, double x) {
        class_1657 player = new class_1657(world);
        player.method_5814(x, 0, 0);
        world.method_8649(player);
        return player;
    }

    private static SkinWalkerEntity walker(class_1937 world, UUID target, int ticks) {
        SkinWalkerEntity walker = new SkinWalkerEntity(world);
        InitializeComponents.SKIN_WALKER.get(walker).setTargetPlayerUUID(target);
        for (int i = 0; i < ticks; i++) walker.method_5773();
        return walker;
    }

    @Test
    void chasesStoredTargetElseNearestEligiblePlayer() {
        // The creative and spectator players are nearest but are expected to be skipped.
        player(world, -3).creative = true;
        player(world, -4).spectator = true;
        class_1657 nearest = player(world, 25);
        class_1657 stored = player(world, -30);
        SkinWalkerEntity walker = walker(world, null, 10);
        // The destination is expected three fifths of the way to the target, within 0.75: 15 of
        // the 25 here, -18 of the -30 below.
        assertEquals(15, walker.method_5942().destination.field_1352, 0.75);
        // Same object, because the stub look control keeps the very position it is handed.
        assertSame(nearest.method_19538(), walker.method_5988().lookTarget);
        assertEquals(-18, walker(world, stored.method_5667(), 1).method_5942().destination.field_1352, 0.75);
        // An id matching no player in the world falls back to the nearest eligible one.
        assertEquals(15, walker(world, UUID.randomUUID(), 1).method_5942().destination.field_1352, 0.75);
    }

    @Test
    void startsNothingWithoutEligiblePlayerOrOnClient() {
        player(world, 3).creative = true;
        // At 50 the only eligible player is expected out of reach, so no destination is set.
        player(world, 50);
        assertNull(walker(world, null, 1).method_5942().destination);
        // A client world gets no destination even with an eligible player at 10.
        class_1937 client = new class_1937(null, true);
        player(client, 10);
        assertNull(walker(client, null, 1).method_5942().destination);
    }

    @Test
    void distanceBandsPickModeAndSpeed() {
        assertBand(25, FollowMode.PURSUIT, 1.3, 1.5);
        assertBand(17, FollowMode.DIRECT, 1.0, 1.2);
        assertBand(3, FollowMode.ORBITAL, 0.6, 0.8);
    }

    private void assertBand(double distance, FollowMode mode, double min, double max) {
        class_1937 world = new class_1937(null, false);
        player(world, distance);
        SkinWalkerMovement movement = walker(world, null, 1).getMovement();
        assertEquals(mode, movement.getCurrentMode());
        assertTrue(movement.getSpeedMultiplier() >= min && movement.getSpeedMultiplier() <= max);
    }

    @Test
    void learnsAfter21TicksThenMimicsThePlayersStyle() {
        class_1657 player = player(world, 10);
        player.method_18799(new class_243(0.3, 0, 0));
        player.method_5728(true);
        // Learning is expected to be off through tick 20 and on from tick 21.
        SkinWalkerEntity walker = walker(world, null, 20);
        assertFalse(walker.getMovement().isLearningActive());
        walker.method_5773();
        assertTrue(walker.getMovement().isLearningActive());
        // Mimic is expected at some tick within 5000 more, so the loop stops on it instead of
        // after a fixed count.
        for (int i = 0; i < 5000 && walker.getMovement().getCurrentMode() != FollowMode.MIMIC; i++) walker.method_5773();
        assertEquals(FollowMode.MIMIC, walker.getMovement().getCurrentMode());
        // avg_speed 0.3 and sprint_tendency 1: 0.7 + 0.6 + 0.2 ± 0.1, clamped to 1.4
        assertEquals(1.4f, walker.getMovement().getSpeedMultiplier());
    }

    @Test
    void jumpsOrTurnsRandomOnlyWhenStuckOrBumping() {
        // Pursuit at 25; the unmoving walker is expected, on tick 22, either to jump with upward
        // velocity or to switch to random mode.
        player(world, 25);
        SkinWalkerEntity walker = walker(world, null, 21);
        assertEquals(0, walker.method_18798().field_1351);
        assertEquals(FollowMode.PURSUIT, walker.getMovement().getCurrentMode());
        walker.method_5773();
        assertTrue(walker.method_18798().field_1351 > 0 || walker.getMovement().getCurrentMode() == FollowMode.RANDOM);

        // Moved one block along z per tick so it is never stuck, with field_5976 set, which the
        // test name ties to bumping.
        SkinWalkerEntity moving = walker(world, null, 0);
        moving.field_5976 = true;
        for (int tick = 1; tick <= 60 && moving.method_18798().field_1351 == 0; tick++) {
            moving.method_5814(0, 0, tick);
            moving.method_5773();
        }
        assertTrue(moving.method_18798().field_1351 > 0);
    }
}
