// Stand-in for Minecraft's Selectable (class_6379); not the real game.
package net.minecraft;

public interface class_6379 {
}
