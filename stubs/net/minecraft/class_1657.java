// Stand-in for the game's PlayerEntity (class_1657): movement input and game mode as plain state.
package net.minecraft;

public class class_1657 extends class_1297 {
    public float field_6241;
    public float field_6250;
    public float field_6212;
    public boolean spectator, creative;

    public class_1657(class_1937 world) {
        super(world);
    }

    public boolean method_7325() { return spectator; }
    public boolean method_7337() { return creative; }
}
