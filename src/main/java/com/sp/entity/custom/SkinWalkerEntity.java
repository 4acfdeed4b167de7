/*
 * A mob steered by a SkinWalkerMovement, which is ticked after the mob's own update each tick; the
 * mob also offers a jump and a look control that turns it toward a player.
 */
package com.sp.entity.custom;

import com.sp.entity.voice.SkinWalkerMovement;

import net.minecraft.class_1308;
import net.minecraft.class_1333;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class SkinWalkerEntity extends class_1308 {
    private SkinWalkerMovement movement;

    public SkinWalkerEntity(class_1937 world) {
        super(world);
        this.lookControl = new SkinWalkerLookControl();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The movement is made on the first tick, not in the constructor, so getMovement gives
        // null until the walker has ticked once.
        if (movement == null) movement = new SkinWalkerMovement(this);
        movement.tick();
    }

    public SkinWalkerMovement getMovement() {
        return movement;
    }

    public void doJump() {
        method_6043();
    }

    public static class SkinWalkerLookControl extends class_1333 {
        public void lookAt(class_1657 player, float speed) {
            method_6226(player, speed, speed);
        }
    }
}
