/*
 * Steers a SkinWalkerEntity around one player each tick. It picks a target player and feeds that
 * player's input snapshot into the shared JavaAI history. On a random cooldown it chooses a follow
 * mode and speed from the player's distance. It then computes a goal point for that mode, jitters
 * and clamps the point into a band around the player, and hands it to the entity's navigation with
 * random sprint, sneak and jump toggles. Mode, cooldown, last position, stuck count and tick count
 * persist in fields between calls, so each entity needs its own instance, ticked repeatedly.
 */
package com.sp.entity.voice;

import com.javaai.core.JavaAI;
import com.javaai.player.PlayerInputSnapshot;
import com.sp.cca_stuff.InitializeComponents;
import com.sp.cca_stuff.SkinWalkerComponent;
import com.sp.entity.custom.SkinWalkerEntity;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_243;

public class SkinWalkerMovement {
    private final SkinWalkerEntity entity;
    private final SkinWalkerComponent component;
    private final JavaAI javaAI;
    
    /**
     * Recomputed every tick by calculateMovement; it is still null only until the first tick that
     * finds a target, which moveTowardTarget checks for.
     */
    private class_243 currentTarget;
    /**
     * Counts consecutive ticks in which the entity moved less than 0.1 from lastPos; checkIfStuck
     * resets it on movement or after acting on it.
     */
    private int stuckCounter = 0;
    private class_243 lastPos;
    private FollowMode currentMode = FollowMode.DIRECT;
    private float speedMultiplier = 1.0f;
    /**
     * Ticks left before updateFollowMode may choose again; until it reaches zero, mode and speed
     * stay as they are, unless checkIfStuck forces RANDOM.
     */
    private int modeChangeCooldown = 0;
    /**
     * Advances only on ticks that found a target, and drives the slow radius oscillation in
     * calculateOrbitalPosition.
     */
    private int tickCount = 0;
    /**
     * Latches true once the recorded history for a player exceeds 20 entries and is never cleared,
     * which makes MIMIC selectable.
     */
    private boolean learningActive = false;
    
    /**
     * Distance bands used by updateFollowMode: under 5 gives ORBITAL, 5 to 15 gives a random mix,
     * over 15 gives DIRECT and over 20 gives PURSUIT.
     */
    private static final float MIN_DISTANCE = 5.0f;
    private static final float MAX_DISTANCE = 15.0f;
    private static final float PURSUIT_DISTANCE = 20.0f;
    
    public SkinWalkerMovement(SkinWalkerEntity entity) {
        this.entity = entity;
        this.component = InitializeComponents.SKIN_WALKER.get(entity);
        this.javaAI = JavaAI.getInstance();
    }
    
    public enum FollowMode {
        DIRECT,
        ORBITAL,
        RANDOM,
        PURSUIT,
        MIMIC
    }
    
    /**
     * Input is recorded before the mode update so that learningActive and the style data include
     * this tick. checkIfStuck runs last, so a RANDOM mode it forces only shapes the goal point on
     * the next tick.
     */
    public void tick() {
        if (entity.method_37908().field_9236) return;
        
        class_1657 target = findTargetPlayer();
        if (target == null) return;
        
        recordPlayerInput(target);
        
        updateFollowMode(target); 
        calculateMovement(target);  
        moveTowardTarget();     
        applyLookDirection(target);
        checkIfStuck();
        
        tickCount++;
    }
    
    private void recordPlayerInput(class_1657 player) {
        UUID playerUUID = player.method_5667();
        
        // Counted as jumping when method_24828 is false and the middle component of method_18798
        // exceeds 0.1.
        boolean jumping = !player.method_24828() && player.method_18798().field_1351 > 0.1;
        
        PlayerInputSnapshot snapshot = new PlayerInputSnapshot(
            player.method_23317(), player.method_23318(), player.method_23321(),
            player.method_18798().field_1352, player.method_18798().field_1351, player.method_18798().field_1350,
            player.field_6241, player.method_36455(),
            player.field_6250 > 0.0f, player.field_6250 < 0.0f,
            player.field_6212 < 0.0f, player.field_6212 > 0.0f,
            player.method_5624(), player.method_5715(),
            jumping, player.method_24828()
        );
        
        javaAI.recordInput(playerUUID, snapshot);
        
        // The history size checked here is per player, but the flag is per instance, so any
        // tracked player crossing 20 entries enables MIMIC.
        if (!learningActive && javaAI.getHistorySize(playerUUID) > 20) {
            learningActive = true;
        }
    }
    
    private void updateFollowMode(class_1657 target) {
        if (modeChangeCooldown > 0) {
            modeChangeCooldown--;
            return;
        }
        
        // The distance is measured only on ticks where the cooldown has expired.
        float currentDistance = (float) target.method_19538().method_1022(entity.method_19538());
        
        if (currentDistance > PURSUIT_DISTANCE) {
            currentMode = FollowMode.PURSUIT;
            speedMultiplier = 1.3f + (float) (Math.random() * 0.2);
        } else if (currentDistance > MAX_DISTANCE) {
            currentMode = FollowMode.DIRECT;
            speedMultiplier = 1.0f + (float) (Math.random() * 0.2);
        } else if (currentDistance < MIN_DISTANCE) {
            currentMode = FollowMode.ORBITAL;
            speedMultiplier = 0.6f + (float) (Math.random() * 0.2);
        } else {
            // Example: at 12 blocks with learning on, a 30% chance gives MIMIC. Otherwise a roll
            // of 0.6 falls in 0.5 to 0.8 and gives ORBITAL at a speed of 0.7 to 1.0.
            if (learningActive && Math.random() < 0.3) {
                currentMode = FollowMode.MIMIC;
                speedMultiplier = calculateMimicSpeed(target);
            } else {
                double roll = Math.random();
                if (roll < 0.5) {
                    currentMode = FollowMode.DIRECT;
                    speedMultiplier = 0.85f + (float) (Math.random() * 0.3);
                } else if (roll < 0.8) {
                    currentMode = FollowMode.ORBITAL;
                    speedMultiplier = 0.7f + (float) (Math.random() * 0.3);
                } else {
                    currentMode = FollowMode.RANDOM;
                    speedMultiplier = 0.6f + (float) (Math.random() * 0.4);
                }
            }
        }
        
        // Holds the choice for 20 to 59 ticks.
        modeChangeCooldown = 20 + (int) (Math.random() * 40);
    }
    
    private float calculateMimicSpeed(class_1657 target) {
        UUID targetUUID = target.method_5667();
        Map<String, Double> style = javaAI.getPlayerStyle(targetUUID);
        
        // With no style data the speed is a fixed 0.9 with no jitter.
        if (style.isEmpty()) {
            return 0.9f;
        }
        
        double avgSpeed = style.getOrDefault("avg_speed", 0.15);
        double sprintTendency = style.getOrDefault("sprint_tendency", 0.3);
        double caution = style.getOrDefault("caution", 0.5);
        
        // Example: avg_speed 0.15 gives 1.0, sprint_tendency 0.6 raises it to 1.2, and caution 0.8
        // lowers it to 1.1. Jitter of ±0.1 follows, clamped to 0.6 to 1.4.
        float baseSpeed = (float) (0.7 + avgSpeed * 2.0);
        
        if (sprintTendency > 0.5) {
            baseSpeed += 0.2f;
        }
        
        if (caution > 0.7) {
            baseSpeed -= 0.1f;
        }
        
        return Math.max(0.6f, Math.min(1.4f, baseSpeed + (float) (Math.random() * 0.2 - 0.1)));
    }
    
    private void calculateMovement(class_1657 target) {
        class_243 playerPos = target.method_19538();
        class_243 swPos = entity.method_19538();
        
        switch (currentMode) {
            case DIRECT -> currentTarget = calculateDirectPosition(playerPos, swPos);
            case ORBITAL -> currentTarget = calculateOrbitalPosition(playerPos, swPos);
            case RANDOM -> currentTarget = calculateRandomPosition(playerPos);
            case PURSUIT -> currentTarget = calculatePursuitPosition(swPos, playerPos);
            case MIMIC -> currentTarget = predictMimicPosition(target);
        }
        
        // Every mode's point passes through here. A successful MIMIC prediction is varied twice,
        // once inside predictMimicPosition and again here.
        currentTarget = addNaturalVariation(currentTarget, playerPos);
    }
    
    private class_243 predictMimicPosition(class_1657 target) {
        UUID targetUUID = target.method_5667();
        PlayerInputSnapshot predicted = javaAI.predictNext(targetUUID);
        
        if (predicted != null) {
            class_243 targetPos = target.method_19538();
            class_243 predictedPos = new class_243(
                predicted.getX(), predicted.getY(), predicted.getZ()
            );
            
            class_243 offset = predictedPos.method_1020(targetPos);
            double offsetDistance = offset.method_1033();
            
            // Only offsets between 0.1 and 30 are trusted. The goal is moved just 30% of the way
            // toward the prediction; for example, an offset of 10 shifts it by 3. Anything else
            // falls back to the DIRECT calculation.
            if (offsetDistance > 0.1 && offsetDistance < 30.0) {
                class_243 mimicTarget = targetPos.method_1019(offset.method_1021(0.3));
                return addNaturalVariation(mimicTarget, targetPos);
            }
        }
        
        return calculateDirectPosition(target.method_19538(), entity.method_19538());
    }
    
    private class_243 calculateDirectPosition(class_243 playerPos, class_243 swPos) {
        class_243 toEntity = swPos.method_1020(playerPos);
        // Angle of the player-to-entity vector in the horizontal plane, taken as atan2(z, x).
        double angleToEntity = Math.atan2(toEntity.field_1350, toEntity.field_1352);
        
        double wanderAngle = angleToEntity + (Math.random() - 0.5) * 0.8;
        // The negated cosine and sine place the point 10.5 blocks (0.7 × 15) from the player,
        // opposite the toEntity direction, with up to ±0.4 rad of angular wander and ±1.5 of extra
        // per-axis scatter.
        double offsetX = -Math.cos(wanderAngle) * MAX_DISTANCE * 0.7;
        double offsetZ = -Math.sin(wanderAngle) * MAX_DISTANCE * 0.7;
        
        offsetX += (Math.random() - 0.5) * 3.0;
        offsetZ += (Math.random() - 0.5) * 3.0;
        
        return new class_243(
            playerPos.field_1352 + offsetX,
            playerPos.field_1351,
            playerPos.field_1350 + offsetZ
        );
    }
    
    private class_243 calculateOrbitalPosition(class_243 playerPos, class_243 swPos) {
        class_243 toSw = swPos.method_1020(playerPos);
        double currentAngle = Math.atan2(toSw.field_1350, toSw.field_1352);
        
        // Each call advances 0.05 rad around the player from the entity's current angle. The
        // radius swings between 6 and 10 as tickCount grows.
        double newAngle = currentAngle + 0.05;
        double radius = 8.0 + Math.sin(tickCount * 0.02) * 2;
        
        return new class_243(
            playerPos.field_1352 + Math.cos(newAngle) * radius,
            playerPos.field_1351,
            playerPos.field_1350 + Math.sin(newAngle) * radius
        );
    }
    
    private class_243 calculateRandomPosition(class_243 playerPos) {
        double angle = Math.random() * Math.PI * 2;
        // Any direction, 6 to 14 blocks from the player, redrawn every tick while in RANDOM.
        double distance = 6.0 + Math.random() * 8.0;
        
        return new class_243(
            playerPos.field_1352 + Math.cos(angle) * distance,
            playerPos.field_1351,
            playerPos.field_1350 + Math.sin(angle) * distance
        );
    }
    
    private class_243 calculatePursuitPosition(class_243 swPos, class_243 playerPos) {
        class_243 direction = playerPos.method_1020(swPos).method_1029();
        double distance = swPos.method_1022(playerPos);
        
        // Moves the goal 60% of the way from the entity toward the player; at 25 blocks apart, the
        // point lies 15 blocks along that line.
        return swPos.method_1019(direction.method_1021(distance * 0.6));
    }
    
    private class_243 addNaturalVariation(class_243 pos, class_243 playerPos) {
        double variation = 1.5;
        class_243 varied = new class_243(
            pos.field_1352 + (Math.random() - 0.5) * variation,
            pos.field_1351,
            pos.field_1350 + (Math.random() - 0.5) * variation
        );
        
        // if too close — move the point away from the player
        double distToPlayer = varied.method_1022(playerPos);
        // Both checks use the distance measured before any push, and since under 5 and over 22.5
        // cannot both hold, at most one adjustment applies. Example: a point 3 away is pushed out
        // by 5 − 3 + 1 = 3, ending 6 away.
        if (distToPlayer < MIN_DISTANCE) {
            class_243 away = varied.method_1020(playerPos);
            // Skips the push when the point sits on the player, where the direction has near-zero
            // length.
            if (away.method_1033() > 0.001) {
                away = away.method_1029();
                varied = varied.method_1019(away.method_1021(MIN_DISTANCE - distToPlayer + 1.0));
            }
        }
        
        // if too far — move the point toward the player
        if (distToPlayer > 22.5) {
            class_243 toward = playerPos.method_1020(varied);
            if (toward.method_1033() > 0.001) {
                toward = toward.method_1029();
                // Example: a point 25 away is moved 25 − 15 = 10 toward the player, ending 15
                // away.
                varied = varied.method_1019(toward.method_1021(distToPlayer - MAX_DISTANCE));
            }
        }
        
        return varied;
    }
    
    private void moveTowardTarget() {
        if (currentTarget == null) return;
        
        entity.method_5942().method_6337(
            currentTarget.field_1352,
            currentTarget.field_1351,
            currentTarget.field_1350,
            speedMultiplier
        );
        
        // Sprint turns on with 15% chance per tick; only when that misses, it turns off with 5%
        // chance, so it tends to stay on once set.
        if (Math.random() < 0.15) {
            entity.method_5728(true);
        } else if (Math.random() < 0.05) {
            entity.method_5728(false);
        }
        
        // Sneaking is set afresh every tick, true about 8% of the time.
        entity.method_5660(Math.random() < 0.08);
        
        // chance to jump when bumping into something horizontally
        if (entity.field_5976 && Math.random() < 0.3) {
            entity.doJump();
        }
    }
    
    private void applyLookDirection(class_1657 target) {
        // On the remaining 15% of ticks the look control is left untouched. The cast requires
        // method_5988 to return a SkinWalkerLookControl.
        if (Math.random() < 0.85) {
            ((SkinWalkerEntity.SkinWalkerLookControl) entity.method_5988()).lookAt(target, 10);
        }
    }
    
    private void checkIfStuck() {
        if (lastPos != null) {
            double distanceMoved = entity.method_19538().method_1022(lastPos);
            
            // After more than 20 stalled ticks in a row, the entity either jumps or switches to
            // RANDOM. Either way the counter restarts, so the check fires again after another 21
            // stalled ticks.
            if (distanceMoved < 0.1) {
                stuckCounter++;
                
                if (stuckCounter > 20) {
                    if (Math.random() < 0.5) {
                        entity.doJump();
                    } else {
                        currentMode = FollowMode.RANDOM;
                    }
                    stuckCounter = 0;
                }
            } else {
                stuckCounter = 0;
            }
        }
        
        // Stored on every call, so the next call measures movement over exactly one tick.
        lastPos = entity.method_19538();
    }
    
    private class_1657 findTargetPlayer() {
        // The player stored in the component takes priority. If it is unset or not found in this
        // world, the nearest player under 50 away is chosen, skipping players for whom method_7325
        // or method_7337 is true. With no candidate the result is null and tick does nothing.
        UUID targetUUID = component.getTargetPlayerUUID();
        
        if (targetUUID != null) {
            class_1657 target = entity.method_37908().method_18470(targetUUID);
            if (target != null) return target;
        }
        
        List<? extends class_1657> players = entity.method_37908().method_18456();
        class_1657 closest = null;
        double closestDist = Double.MAX_VALUE;
        
        for (class_1657 p : players) {
            if (p.method_7325() || p.method_7337()) continue;
            
            double dist = p.method_5739(entity);
            if (dist < closestDist && dist < 50) {
                closestDist = dist;
                closest = p;
            }
        }
        
        return closest;
    }
    
    public boolean isLearningActive() {
        return learningActive;
    }
    
    public FollowMode getCurrentMode() {
        return currentMode;
    }
    
    public float getSpeedMultiplier() {
        return speedMultiplier;
    }
}
