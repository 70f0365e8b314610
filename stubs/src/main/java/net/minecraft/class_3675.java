// Stand-in for Minecraft's InputUtil (class_3675); not the real game.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
