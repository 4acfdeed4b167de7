// The host's part, standing in for the game: starts the loader on the mod, ticks a skin walker among
// players in a server world and lightning bolts in client and server worlds, and prints what each job
// did. Bolts are typed only as class_1538, so that verifying this class loads none before the loader.
package host;

import com.sp.SPBRevampedClient;
import com.sp.entity.custom.SkinWalkerEntity;
import com.sp.entity.voice.SkinWalkerMovement;
import com.sp.init.BackroomsLevels;
import net.minecraft.*;

public class Start {
    public static void main(String[] args) throws Exception {
        Loader.start();
        class_1937 overworld = new class_1937(new class_5321<>(new class_2960("minecraft", "overworld")), false);
        System.out.println("Skin walker standing at the origin; a creative player 3 away, a runner circling 6-18 away");
        player(overworld, 3, 0).creative = true;
        class_1657 runner = player(overworld, 12, 0);
        SkinWalkerEntity walker = new SkinWalkerEntity(overworld);
        String last = "";
        for (int tick = 1; tick <= 300; tick++) {
            double angle = tick * 0.05;
            runner.method_5814(12 + Math.sin(angle) * 6, 0, Math.cos(angle) * 6);
            runner.method_18799(new class_243(Math.cos(angle) * 0.3, 0, -Math.sin(angle) * 0.3));
            runner.method_5728(tick % 3 == 0);
            // The stub entity keeps its velocity until set, unlike the game, where gravity and
            // drag change a mob's velocity each tick; zeroing it here makes a jump show only on
            // the tick it happens.
            walker.method_18799(new class_243(0, 0, 0));
            walker.method_5773();
            SkinWalkerMovement movement = walker.getMovement();
            String state = String.format("%s at speed %.2f, learning %b", movement.getCurrentMode(), movement.getSpeedMultiplier(), movement.isLearningActive());
            boolean jumped = walker.method_18798().field_1351 > 0;
            if (!state.equals(last) || jumped) System.out.printf("tick %d: %s, heading to %s, looking at the runner %b%s%n", tick, state,
                    walker.method_5942().destination, runner.method_19538() == walker.method_5988().lookTarget, jumped ? ", jumped" : "");
            last = state;
        }
        class_1937 client = new class_1937(overworld.method_27983(), true);
        SkinWalkerEntity onClient = new SkinWalkerEntity(client);
        onClient.method_5773();
        System.out.println("Skin walker on a client world: destination " + onClient.method_5942().destination);

        // Set directly here; in the game the client fills this field when the player joins a
        // world.
        class_310.method_1551().field_1724 = player(client, 0, 64);
        class_1538 bolt = new class_1538(client);
        for (int tick = 1; tick <= 4; tick++) {
            bolt.method_5773();
            System.out.println("Client bolt, player at height 64, age " + bolt.field_6012 + ": isLightning " + SPBRevampedClient.isLightning);
        }
        class_1538 low = new class_1538(client);
        low.method_5773();
        class_310.method_1551().field_1724 = player(client, 0, 10);
        low.method_5773();
        System.out.println("Client bolt lit, player drops to 10: removed " + low.method_31481() + ", isLightning " + SPBRevampedClient.isLightning);
        class_1937 level324 = new class_1937(BackroomsLevels.LEVEL324_BACKROOMS_LEVEL, false);
        new class_1538(overworld).method_5773();
        new class_1538(level324).method_5773();
        System.out.println("Server bolts: fire blocks in the overworld " + overworld.fireBlocks + ", in Level 324 " + level324.fireBlocks);
    }

    private static class_1657 player(class_1937 world, double x, double y) {
        class_1657 player = new class_1657(world);
        player.method_5814(x, y, 0);
        world.method_8649(player);
        return player;
    }
}
