// Stand-in for Minecraft's World (class_1937): blocks in a map, plain rays and sky light; not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public abstract class class_1937 {
    public static final class_5321<class_1937> OVERWORLD = new class_5321<>(class_2960.method_60654("dimension"), class_2960.method_60654("overworld"));
    public static final int BOTTOM = -64;
    // Absent positions are air; columns holds, per x/z, the heights of its solid or water blocks.
    private final Map<class_2338, class_2680> blocks;
    private final Map<Long, TreeSet<Integer>> columns;
    private final class_5455 registries;
    public final List<class_1297> entities = new ArrayList<>();

    protected class_1937() {
        blocks = new HashMap<>();
        columns = new HashMap<>();
        registries = new class_5455();
    }

    // A world over the same blocks (and registries) as the given one.
    protected class_1937(class_1937 shared) {
        blocks = shared.blocks;
        columns = shared.columns;
        registries = shared.registries;
    }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    /**
     * Takes no update flags and returns nothing, unlike the game, which also reports whether the
     * state was set.
     */
    public void method_8501(class_2338 pos, class_2680 state) {
        TreeSet<Integer> column = columns.computeIfAbsent(key(pos.method_10263(), pos.method_10260()), k -> new TreeSet<>());
        column.remove(pos.method_10264());
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (state.method_26204().solid || !state.method_26227().method_15769()) column.add(pos.method_10264());
    }

    private static long key(int x, int z) { return (long) x << 32 | (z & 0xffffffffL); }

    private Integer highest(int x, int z) {
        TreeSet<Integer> column = columns.get(key(x, z));
        return column == null || column.isEmpty() ? null : column.last();
    }

    /**
     * The heightmap type is ignored here, unlike the game, where the type decides which blocks
     * count toward the height.
     */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        Integer h = highest(x, z);
        return h == null ? BOTTOM : h + 1;
    }

    // Nothing solid or water at the position or above it.
    public boolean method_8311(class_2338 pos) {
        Integer h = highest(pos.method_10263(), pos.method_10260());
        return h == null || pos.method_10264() > h;
    }

    private boolean solid(class_2338 pos) { return method_8320(pos).method_26204().solid; }

    // Sky light: 15 under open sky, one less for each step through non-solid cells to the nearest
    // such cell. There are no light-emitting blocks, so block light is 0.
    public int method_8314(class_1944 type, class_2338 pos) {
        if (type != class_1944.field_9284 || solid(pos)) return 0;
        Set<class_2338> seen = new HashSet<>(List.of(pos));
        List<class_2338> ring = List.of(pos);
        for (int level = 15; level > 0 && !ring.isEmpty(); level--) {
            List<class_2338> next = new ArrayList<>();
            for (class_2338 p : ring) {
                if (method_8311(p)) return level;
                for (class_2350 d : class_2350.values()) {
                    class_2338 q = p.method_10079(d, 1);
                    if (seen.add(q) && !solid(q)) next.add(q);
                }
            }
            ring = next;
        }
        return 0;
    }

    public Iterable<class_265> method_20812(class_1297 entity, class_238 box) {
        List<class_265> shapes = new ArrayList<>();
        for (class_2338 p : class_2338.method_10097(class_2338.method_49638(new class_243(box.field_1323, box.field_1322, box.field_1321)),
                class_2338.method_49638(new class_243(box.field_1320, box.field_1325, box.field_1324)))) {
            class_238 cube = new class_238(p.method_10263(), p.method_10264(), p.method_10260(), p.method_10263() + 1, p.method_10264() + 1, p.method_10260() + 1);
            if (solid(p) && cube.method_994(box)) shapes.add(new class_265(List.of(cube)));
        }
        return shapes;
    }

    // Walks the cells the segment crosses, in order, and stops at the first shape it enters.
    public class_3965 method_17742(class_3959 ctx) {
        class_243 a = ctx.start, d = ctx.end.method_1020(a);
        int[] cell = {(int) Math.floor(a.field_1352), (int) Math.floor(a.field_1351), (int) Math.floor(a.field_1350)};
        double[] from = {a.field_1352, a.field_1351, a.field_1350}, dir = {d.field_1352, d.field_1351, d.field_1350};
        int[] step = new int[3];
        double[] delta = new double[3], next = new double[3];
        for (int i = 0; i < 3; i++) {
            step[i] = (int) Math.signum(dir[i]);
            delta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dir[i]);
            next[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : (step[i] > 0 ? cell[i] + 1 - from[i] : from[i] - cell[i]) * delta[i];
        }
        while (true) {
            class_2338 pos = new class_2338(cell[0], cell[1], cell[2]);
            class_238 shape = shape(pos, ctx);
            class_243 hit = shape == null ? null : shape.method_992(a, ctx.end).orElse(null);
            if (hit != null) return new class_3965(class_239.class_240.field_1332, hit, pos);
            int axis = next[0] <= next[1] ? (next[0] <= next[2] ? 0 : 2) : (next[1] <= next[2] ? 1 : 2);
            if (next[axis] > 1) break;
            cell[axis] += step[axis];
            next[axis] += delta[axis];
        }
        return new class_3965(class_239.class_240.field_1333, ctx.end, class_2338.method_49638(ctx.end));
    }

    private class_238 shape(class_2338 p, class_3959 ctx) {
        int x = p.method_10263(), y = p.method_10264(), z = p.method_10260();
        class_2680 state = method_8320(p);
        // Every solid block counts as a full cube whatever shape type the context asks for, unlike
        // the game, which uses the block's own shape.
        if (state.method_26204().solid) return new class_238(x, y, z, x + 1, y + 1, z + 1);
        class_3610 fluid = state.method_26227();
        if (ctx.fluidHandling != class_3959.class_242.field_1347 || fluid.method_15769()) return null;
        return new class_238(x, y, z, x + 1, y + fluid.method_15763(this, p), z + 1);
    }

    public class_5455 method_30349() { return registries; }

    /**
     * Always the overworld here, whatever world this is, unlike the game, which returns the
     * world's own key.
     */
    public class_5321<class_1937> method_27983() { return OVERWORLD; }
}
