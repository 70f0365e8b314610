// Stand-in for Minecraft's Screen (class_437): a title, clickable children, Escape to close; not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068 {
    public final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_4068> drawables = new ArrayList<>();
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Called when the screen is shown: sets its size and builds its widgets anew. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.textRenderer;
        this.field_22789 = width;
        this.field_22790 = height;
        drawables.clear();
        children.clear();
        method_25426();
    }

    protected abstract void method_25426();

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        drawables.add(child);
        children.add(child);
        return child;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : drawables) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        // This stub gives the clicked child no focus, unlike Minecraft's ParentElement, which
        // focuses it.
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public boolean method_25404(int keyCode) {
        // Escape always closes this stub's screen. Minecraft's Screen first asks shouldCloseOnEsc,
        // which a screen can override to refuse.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
