/*
 * Checks the bolt mixins on class_1538: client bolts set SPBRevampedClient.isLightning at ages 1
 * and 2 and are removed with no client player or one at height 20; server bolts place fire except
 * in Level 324.
 */
package com.sp.mixin.rain;

import static org.junit.jupiter.api.Assertions.*;

import com.sp.SPBRevampedClient;
import com.sp.init.BackroomsLevels;
import host.Loader;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Bolts are typed only as class_1538 here, so that linking this class loads none before the loader.
class LightningSkyLightingUpLightningEntityTest {
    private final class_1937 client = new class_1937(null, true);

    @BeforeAll
    static void startLoader() throws Exception {
        Loader.start();
    }

    private void clientPlayerAt(double height) {
        // The bolt is expected to read this client player field on each tick.
        class_310.method_1551().field_1724 = new class_1657(client);
        class_310.method_1551().field_1724.method_5814(0, height, 0);
    }

    @Test
    void boltLightsTheSkyAtAges1And2() {
        clientPlayerAt(21);
        class_1538 bolt = new class_1538(client);
        // At age 3 isLightning is expected false again while the bolt stays in place.
        for (boolean lit : new boolean[] {true, true, false}) {
            bolt.method_5773();
            assertEquals(lit, SPBRevampedClient.isLightning);
        }
        assertFalse(bolt.method_31481());
    }

    @Test
    void boltIsRemovedWithNoPlayerOrOneAtHeight20() {
        class_310.method_1551().field_1724 = null;
        class_1538 bolt = new class_1538(client);
        bolt.method_5773();
        assertTrue(bolt.method_31481());
        clientPlayerAt(21);
        class_1538 lit = new class_1538(client);
        lit.method_5773();
        // Lowering the player to 20 while the bolt is lit removes it on the next tick and clears
        // isLightning.
        clientPlayerAt(20);
        lit.method_5773();
        assertTrue(lit.method_31481());
        assertFalse(SPBRevampedClient.isLightning);
    }

    @Test
    void boltSpawnsNoFireInLevel324Only() {
        class_1937 level324 = new class_1937(BackroomsLevels.LEVEL324_BACKROOMS_LEVEL, false);
        class_1937 overworld = new class_1937(new class_5321<>(new class_2960("minecraft", "overworld")), false);
        new class_1538(level324).method_5773();
        new class_1538(overworld).method_5773();
        // The stub adds 1 + 4 = 5 on a server bolt's first tick, so the overworld gets 5 and Level
        // 324 is expected to stay at 0.
        assertEquals(0, level324.fireBlocks);
        assertTrue(overworld.fireBlocks > 0);
    }
}
