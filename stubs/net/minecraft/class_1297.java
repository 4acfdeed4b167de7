// Stand-in for the game's Entity (class_1297): position, motion and flags as plain state; no physics.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean onGround, sprinting, sneaking, removed;
    protected float pitch;
    public int field_6012;
    public boolean field_5976;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    /**
     * Only raises the age field_6012; the game's entity tick also runs the base update, which this
     * stub leaves out.
     */
    public void method_5773() {
        field_6012++;
    }

    public class_1937 method_37908() { return world; }
    public UUID method_5667() { return uuid; }
    public class_243 method_19538() { return pos; }
    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public float method_36455() { return pitch; }
    public boolean method_24828() { return onGround; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public float method_5739(class_1297 other) { return (float) pos.method_1022(other.pos); }
    public void method_5768() { removed = true; }
    public boolean method_31481() { return removed; }
}
