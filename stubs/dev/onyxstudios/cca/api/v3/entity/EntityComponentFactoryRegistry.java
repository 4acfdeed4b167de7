// Stand-in for Cardinal Components API's EntityComponentFactoryRegistry: ties a key's component to an
// entity class.
package dev.onyxstudios.cca.api.v3.entity;

import dev.onyxstudios.cca.api.v3.component.ComponentFactory;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.Component;
import net.minecraft.class_1297;

public class EntityComponentFactoryRegistry {
    public <C extends Component, E extends class_1297> void registerFor(Class<E> target, ComponentKey<C> key,
            ComponentFactory<E, ? extends C> factory) {
        key.addFactory(target, factory);
    }
}
