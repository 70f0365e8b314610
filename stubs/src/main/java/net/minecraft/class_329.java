// Stand-in for Minecraft's InGameHud (class_329): draws the crosshair in first person; not the real game.
package net.minecraft;

public class class_329 {
    private final class_310 client;
    public boolean crosshairDrawn;

    public class_329(class_310 client) {
        this.client = client;
    }

    public void method_1753(class_332 context) {
        crosshairDrawn = false;
        if (!client.field_1690.field_1842) method_1736(context);
    }

    private void method_1736(class_332 context) {
        if (client.field_1690.method_31044().method_31034()) {
            crosshairDrawn = true;
        }
    }
}
