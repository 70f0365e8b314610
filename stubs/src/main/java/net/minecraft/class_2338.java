// Stand-in for Minecraft's BlockPos (class_2338): the integer position of a block; not the real game.
package net.minecraft;

import java.util.stream.LongStream;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public static class_2338 method_49638(class_2374 p) {
        return new class_2338((int) Math.floor(p.method_10216()), (int) Math.floor(p.method_10214()), (int) Math.floor(p.method_10215()));
    }

    public class_2338 method_10069(int x, int y, int z) { return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z); }

    public class_2338 method_10079(class_2350 d, int n) {
        return method_10069(d.offset.method_10263() * n, d.offset.method_10264() * n, d.offset.method_10260() * n);
    }

    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }

    // Every position of the box spanned by the two corners, x fastest, then z, then y.
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        int x0 = Math.min(a.method_10263(), b.method_10263()), y0 = Math.min(a.method_10264(), b.method_10264());
        int z0 = Math.min(a.method_10260(), b.method_10260());
        long w = Math.abs(a.method_10263() - b.method_10263()) + 1L, d = Math.abs(a.method_10260() - b.method_10260()) + 1L;
        long n = w * d * (Math.abs(a.method_10264() - b.method_10264()) + 1L);
        return () -> LongStream.range(0, n).mapToObj(i -> new class_2338(x0 + (int) (i % w), y0 + (int) (i / w / d), z0 + (int) (i / w % d))).iterator();
    }
}
