// Stand-in for Minecraft's MinecraftClient (class_310): the client's state, its tick and its frame; not the real game.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;
    public static final int WIDTH = 854, HEIGHT = 480;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_757 field_1773 = new class_757(this);
    public class_239 field_1765;
    public class_437 field_1755;
    public final class_636 interactionManager = new class_636();
    public final class_329 inGameHud = new class_329(this);
    public final class_4603 overlayRenderer = new class_4603();
    public final class_761 worldRenderer = new class_761(this);
    public final class_327 textRenderer = new class_327();
    public class_1132 server;
    public class_634 networkHandler;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
    }

    public class_634 method_1562() { return networkHandler; }
    public class_1132 method_1576() { return server; }

    public void method_1574() {
        if (field_1724 != null) field_1724.method_5773();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** The game's own answer: no entity is outlined. */
    public boolean method_27022(class_1297 entity) {
        return false;
    }

    /** A key press goes to the open screen, else F1 toggles the HUD, else it reaches the key bindings. */
    public void onKey(int code) {
        if (field_1755 != null) field_1755.method_25404(code);
        else if (code == 290) field_1690.field_1842 = !field_1690.field_1842;
        else class_304.onKeyPressed(code);
    }
}
