// Stand-in for Minecraft's PlayerEntity (class_1657): a living entity that may or may not change the world; not the real game.
package net.minecraft;

public class class_1657 extends class_1309 {
    public boolean allowModifyWorld = true;

    public class_1657(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
        name = "player";
    }
}
