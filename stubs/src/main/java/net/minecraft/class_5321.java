// Stand-in for Minecraft's RegistryKey (class_5321): a registry's id and a value's id; not the real game.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
}
