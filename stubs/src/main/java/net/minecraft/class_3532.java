// Stand-in for Minecraft's MathHelper (class_3532): small maths helpers; not the real game.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static double method_15349(double y, double x) { return Math.atan2(y, x); }

    public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
}
