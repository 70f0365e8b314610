// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a player as the client sees it; not the real game.
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
