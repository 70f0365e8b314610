// Stand-in for Minecraft's RegistryKeys (class_7924): the key of the structure registry; not the real game.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_3195>> field_41246 = new class_5321<>(class_2960.method_60654("root"), class_2960.method_60654("worldgen/structure"));

    private class_7924() {}
}
