// Stand-in for Minecraft's Element (class_364): something on a screen that takes clicks; not the real game.
package net.minecraft;

public interface class_364 {
    boolean method_25402(double mouseX, double mouseY, int button);
}
