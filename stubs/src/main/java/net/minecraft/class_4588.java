// Stand-in for Minecraft's VertexConsumer (class_4588): takes vertices and their colour; not the real game.
package net.minecraft;

public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    class_4588 method_39415(int color);
}
