// Stand-in for the game's LookControl (class_1333): records the point the mob is told to look at.
package net.minecraft;

public class class_1333 {
    public class_243 lookTarget;

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        lookTarget = entity.method_19538();
    }
}
