// Stand-in for Minecraft's VertexRendering (class_9974): the edges of a shape as coloured lines; not the real game.
package net.minecraft;

public class class_9974 {
    public static void method_62296(class_4587 matrices, class_4588 consumer, class_265 shape, double offsetX, double offsetY, double offsetZ, int color, float lineWidth) {
        for (class_238 box : shape.boxes()) {
            for (int corner = 0; corner < 8; corner++) {
                double x = (corner & 1) == 0 ? box.field_1323 : box.field_1320;
                double y = (corner & 2) == 0 ? box.field_1322 : box.field_1325;
                double z = (corner & 4) == 0 ? box.field_1321 : box.field_1324;
                consumer.method_22912((float) (x + offsetX), (float) (y + offsetY), (float) (z + offsetZ)).method_39415(color);
            }
        }
    }
}
