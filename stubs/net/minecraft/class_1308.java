// Stand-in for the game's MobEntity (class_1308): its navigation, its look control and a jump.
package net.minecraft;

public class class_1308 extends class_1297 {
    private final class_1408 navigation = new class_1408();
    protected class_1333 lookControl = new class_1333();

    public class_1308(class_1937 world) {
        super(world);
    }

    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }

    public void method_6043() {
        method_18799(new class_243(method_18798().field_1352, 0.42, method_18798().field_1350));
    }
}
