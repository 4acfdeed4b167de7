// Stand-in for the game's EntityNavigation (class_1408): records the destination it is given; path
// finding and movement are the game's and are not rebuilt.
package net.minecraft;

public class class_1408 {
    public class_243 destination;

    public boolean method_6337(double x, double y, double z, double speed) {
        this.destination = new class_243(x, y, z);
        return true;
    }
}
