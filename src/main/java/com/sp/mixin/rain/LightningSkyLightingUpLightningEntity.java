package com.sp.mixin.rain;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.sp.SPBRevampedClient;
import com.sp.init.BackroomsLevels;

import net.minecraft.class_1538;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1538.class)
public class LightningSkyLightingUpLightningEntity {
    /**
     * original.call() runs first, so the entity's own tick still happens before any check.
     */
    @WrapMethod(
            method = "tick"
    )
    public void spbrevamped$LightingUpSkyDuringLightningTick(Operation<Void> original) {
        original.call();
        class_1538 lightning = (class_1538) (Object) this;
        
        if (!lightning.method_37908().method_8608()) return;
        
        // no player or player at low height: remove the lightning instead of lighting up the sky
        if (class_310.method_1551().field_1724 == null || !(class_310.method_1551().field_1724.method_23318() > 20)) {SPBRevampedClient.isLightning = false; lightning.method_5768(); return;}
        // The shared flag is on for ages 1 and 2 and cleared from 3. A lightning removed above
        // clears it.
        if (lightning.field_6012 == 1) SPBRevampedClient.isLightning = true;
        if (lightning.field_6012 >= 3) SPBRevampedClient.isLightning = false;
    }
    @WrapMethod(
            method = "spawnFire"
    )
    public void spbrevamped$LightingUpSkyDuringLightningSpawnFire(int spreadAttempts, Operation<Void> original) {
        class_1538 lightning = (class_1538) (Object) this;
        // Inside LEVEL324_BACKROOMS_LEVEL the original is skipped entirely; elsewhere it runs with
        // spreadAttempts unchanged.
        if (BackroomsLevels.isInBackroomsLevel(lightning.method_37908(), BackroomsLevels.LEVEL324_BACKROOMS_LEVEL)) return;
        original.call(spreadAttempts);
    }
}
