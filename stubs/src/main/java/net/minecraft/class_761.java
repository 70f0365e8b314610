// Stand-in for Minecraft's WorldRenderer (class_761): the entities drawn with an outline and the target block's outline; not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_761 {
    private final class_310 client;
    public final List<class_1297> outlined = new ArrayList<>();
    public String blockOutline;

    public class_761(class_310 client) {
        this.client = client;
    }

    public void render(class_4184 camera) {
        outlined.clear();
        for (class_1297 entity : client.field_1687.entities) {
            if (client.method_27022(entity)) outlined.add(entity);
        }
        blockOutline = null;
        // This stub outlines any block hit, air included, and skips the world-border check that
        // Minecraft's WorldRenderer makes before drawing the outline.
        if (client.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332
                && client.field_1773.method_3202()) {
            method_22712(new class_4587(camera.method_19326()), hit.method_17777());
        }
    }

    private void method_22712(class_4587 matrices, class_2338 pos) {
        int[] color = new int[1];
        class_4588 consumer = new class_4588() {
            public class_4588 method_22912(float x, float y, float z) { return this; }
            public class_4588 method_39415(int c) { color[0] = c; return this; }
        };
        class_2680 state = client.field_1687.method_8320(pos);
        class_9974.method_62296(matrices, consumer, state.method_26218(), pos.method_10263() - matrices.origin.field_1352,
                pos.method_10264() - matrices.origin.field_1351, pos.method_10260() - matrices.origin.field_1350, 0x66000000, 1.0f);
        blockOutline = String.format("%s %d %d %d #%08X", state.method_26204(), pos.method_10263(), pos.method_10264(), pos.method_10260(), color[0]);
    }
}
