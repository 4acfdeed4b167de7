package com.javaai.player;

/**
 * One tick of a player's state and input: position, velocity, look, the movement keys held and
 * whether the player sprints, sneaks, jumps and stands on the ground.
 */
public record PlayerInputSnapshot(double x, double y, double z,
                                  double velocityX, double velocityY, double velocityZ,
                                  float yaw, float pitch,
                                  boolean forward, boolean backward, boolean left, boolean right,
                                  boolean sprinting, boolean sneaking, boolean jumping, boolean onGround) {
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
}
