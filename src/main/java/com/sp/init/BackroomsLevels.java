/*
 * Names the Level 324 world key and tests whether a world has a given key.
 */
package com.sp.init;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class BackroomsLevels {
    public static final class_5321<class_1937> LEVEL324_BACKROOMS_LEVEL =
            new class_5321<>(new class_2960("spbrevamped", "level324"));

    public static boolean isInBackroomsLevel(class_1937 world, class_5321<class_1937> level) {
        return world.method_27983().equals(level);
    }
}
