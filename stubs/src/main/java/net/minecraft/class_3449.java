// Stand-in for Minecraft's StructureStart (class_3449): a placed structure over a box, or none; not the real game.
package net.minecraft;

/**
 * Structure starts in this stub are one box between two corners, and method_16657 only checks that
 * a structure is set; Minecraft builds them from a list of pieces.
 */
public class class_3449 {
    static final class_3449 EMPTY = new class_3449(null, new class_2338(0, 0, 0), new class_2338(0, 0, 0));
    final class_3195 structure;
    private final class_2338 min, max;

    class_3449(class_3195 structure, class_2338 a, class_2338 b) {
        this.structure = structure;
        this.min = new class_2338(Math.min(a.method_10263(), b.method_10263()), Math.min(a.method_10264(), b.method_10264()), Math.min(a.method_10260(), b.method_10260()));
        this.max = new class_2338(Math.max(a.method_10263(), b.method_10263()), Math.max(a.method_10264(), b.method_10264()), Math.max(a.method_10260(), b.method_10260()));
    }

    boolean contains(class_2338 p) {
        return structure != null && p.method_10263() >= min.method_10263() && p.method_10263() <= max.method_10263()
                && p.method_10264() >= min.method_10264() && p.method_10264() <= max.method_10264()
                && p.method_10260() >= min.method_10260() && p.method_10260() <= max.method_10260();
    }

    public boolean method_16657() { return structure != null; }
}
