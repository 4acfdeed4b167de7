// Stand-in for the game's RegistryKey (class_5321): a key by its identifier.
package net.minecraft;

public record class_5321<T>(class_2960 id) {
}
