// Stand-in for Cardinal Components API's ComponentKey: gets a provider's component, made on first use
// by the factory registered for the provider's class; a provider with none has no such component.
package dev.onyxstudios.cca.api.v3.component;

import java.util.*;

public final class ComponentKey<C extends Component> {
    private final Map<Class<?>, ComponentFactory<Object, ? extends C>> factories = new HashMap<>();
    private final Map<Object, C> components = new WeakHashMap<>();

    /** The stand-in's registration, called by the factory registries. */
    @SuppressWarnings("unchecked")
    public void addFactory(Class<?> target, ComponentFactory<?, ? extends C> factory) {
        factories.put(target, (ComponentFactory<Object, ? extends C>) factory);
    }

    public C get(Object provider) {
        return components.computeIfAbsent(provider, p -> factories.entrySet().stream().filter(e -> e.getKey().isInstance(p))
                .findFirst().orElseThrow(NoSuchElementException::new).getValue().createComponent(p));
    }
}
