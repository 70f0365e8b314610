// Stand-in for Minecraft's DrawContext (class_332): writes down what is drawn, for the console to print; not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27535(textRenderer, text, centerX - textRenderer.method_1727(text.method_10851()) / 2, y, color);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" %d %d", text.method_10851(), x, y));
    }
}
