// Stand-in for the game's World (class_1937): its side, its registry key, its players, and a count
// of the fire blocks placed in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1937 {
    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final List<class_1657> players = new ArrayList<>();
    public int fireBlocks;

    public class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    public boolean method_8608() { return field_9236; }
    public class_5321<class_1937> method_27983() { return key; }
    public List<? extends class_1657> method_18456() { return players; }

    public class_1657 method_18470(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public boolean method_8649(class_1297 entity) {
        if (entity instanceof class_1657 player) players.add(player);
        return true;
    }
}
