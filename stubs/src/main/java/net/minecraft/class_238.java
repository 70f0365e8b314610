// Stand-in for Minecraft's Box (class_238): an axis-aligned box; not the real game.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2);
        field_1322 = Math.min(y1, y2);
        field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2);
        field_1325 = Math.max(y1, y2);
        field_1324 = Math.max(z1, z2);
    }

    public class_238 method_1014(double d) {
        return new class_238(field_1323 - d, field_1322 - d, field_1321 - d, field_1320 + d, field_1325 + d, field_1324 + d);
    }

    public class_238 method_18804(class_243 v) {
        double x = v.field_1352, y = v.field_1351, z = v.field_1350;
        return new class_238(field_1323 + Math.min(x, 0), field_1322 + Math.min(y, 0), field_1321 + Math.min(z, 0),
                field_1320 + Math.max(x, 0), field_1325 + Math.max(y, 0), field_1324 + Math.max(z, 0));
    }

    public boolean method_994(class_238 o) {
        return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325
                && field_1325 > o.field_1322 && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }

    // Where the segment enters the box (from itself if it starts inside, or runs in its lower face
    // plane); empty if it only touches the box at a point or misses.
    public Optional<class_243> method_992(class_243 from, class_243 to) {
        double[] t = {0, 1};
        class_243 d = to.method_1020(from);
        if (!clip(from.field_1352, d.field_1352, field_1323, field_1320, t) || !clip(from.field_1351, d.field_1351, field_1322, field_1325, t)
                || !clip(from.field_1350, d.field_1350, field_1321, field_1324, t)) return Optional.empty();
        return Optional.of(from.method_1019(d.method_1021(t[0])));
    }

    private static boolean clip(double p, double d, double min, double max, double[] t) {
        if (d == 0) return p >= min && p < max;
        double a = (min - p) / d, b = (max - p) / d;
        t[0] = Math.max(t[0], Math.min(a, b));
        t[1] = Math.min(t[1], Math.max(a, b));
        return t[0] < t[1];
    }
}
