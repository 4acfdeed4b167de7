/*
 * Ties the skin-walker component key to SkinWalkerEntity, so each skin walker gets its own
 * SkinWalkerComponent, which starts with no target.
 */
package com.sp.cca_stuff;

import com.sp.entity.custom.SkinWalkerEntity;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;

import net.minecraft.class_2960;

public class InitializeComponents implements EntityComponentInitializer {
    public static final ComponentKey<SkinWalkerComponent> SKIN_WALKER =
            ComponentRegistry.getOrCreate(new class_2960("spbrevamped", "skin_walker"), SkinWalkerComponent.class);

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // A new component is made per entity, so walkers never share one target field.
        registry.registerFor(SkinWalkerEntity.class, SKIN_WALKER, entity -> new SkinWalkerComponent());
    }
}
