// Stand-in for the game's LightningEntity (class_1538): its tick ages the bolt and, on a server
// world, spawns fire on the first tick; spawnFire places the bolt's fire and its spread attempts.
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_1937 world) {
        super(world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && field_6012 == 1) method_6960(4);
    }

    private void method_6960(int spreadAttempts) {
        method_37908().fireBlocks += 1 + spreadAttempts;
    }
}
