// Stand-in for Cardinal Components API's EntityComponentInitializer: the "cardinal-components"
// entrypoint that registers a mod's entity components.
package dev.onyxstudios.cca.api.v3.entity;

public interface EntityComponentInitializer {
    void registerEntityComponentFactories(EntityComponentFactoryRegistry registry);
}
