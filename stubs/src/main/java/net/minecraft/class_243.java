// Stand-in for Minecraft's Vec3d (class_243): plain vector maths; not the real game.
package net.minecraft;

/**
 * No equals or hashCode here, so equal vectors differ as keys, unlike the game's Vec3d.
 */
public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    public final double field_1352, field_1351, field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    // Yaw 0 looks toward +Z and 90 toward -X; positive pitch looks down.
    public static class_243 method_1030(float pitch, float yaw) {
        // Exact double sine and cosine, where the game uses its float sine table, so results
        // differ slightly.
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); }

    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }

    public class_243 method_1020(class_243 v) { return method_1031(-v.field_1352, -v.field_1351, -v.field_1350); }

    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }

    public class_243 method_1029() {
        double len = method_1033();
        return len < 1.0e-5 ? field_1353 : method_1021(1 / len);
    }

    public class_243 method_1036(class_243 v) {
        return new class_243(field_1351 * v.field_1350 - field_1350 * v.field_1351,
                field_1350 * v.field_1352 - field_1352 * v.field_1350,
                field_1352 * v.field_1351 - field_1351 * v.field_1352);
    }

    public double method_1033() { return Math.sqrt(method_1027()); }

    public double method_1027() { return method_1026(this); }

    public double method_1026(class_243 v) { return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350; }

    public double method_1022(class_243 v) { return Math.sqrt(method_1025(v)); }

    public double method_1025(class_243 v) { return method_1020(v).method_1027(); }

    @Override public double method_10216() { return field_1352; }

    @Override public double method_10214() { return field_1351; }

    @Override public double method_10215() { return field_1350; }

    @Override
    public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
