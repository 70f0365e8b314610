// Stand-in for Minecraft's GameRenderer (class_757): renders one frame and keeps what it showed; not the real game.
package net.minecraft;

public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    public class_5636 submersion;

    public class_757(class_310 client) {
        this.client = client;
    }

    public class_4184 method_19418() { return camera; }

    /** The game's own answer: no with the HUD hidden or for a player that may not change the world. */
    public boolean method_3202() {
        return !client.field_1690.field_1842 && client.field_1724.allowModifyWorld;
    }

    public void render(class_332 context) {
        class_5498 perspective = client.field_1690.method_31044();
        camera.method_19321(client.field_1687, client.field_1724, !perspective.method_31034(), perspective == class_5498.field_26666, 1.0f);
        submersion = camera.method_19334();
        updateCrosshairTarget();
        client.worldRenderer.render(camera);
        client.overlayRenderer.method_23067(client);
        client.inGameHud.method_1753(context);
        if (client.field_1755 != null) client.field_1755.method_25394(context, 0, 0, 1.0f);
    }

    /** What the player's own look points at: a block within 4.5, or a nearer entity within 3. */
    private void updateCrosshairTarget() {
        class_746 player = client.field_1724;
        class_243 eye = player.method_33571();
        class_243 look = class_243.method_1030(player.method_36455(), player.method_36454());
        class_243 end = eye.method_1019(look.method_1021(4.5));
        class_239 target = client.field_1687.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        double reachSq = Math.min(9.0, eye.method_1025(target.method_17784()));
        class_243 entityEnd = eye.method_1019(look.method_1021(3.0));
        class_3966 entityHit = class_1675.method_18075(player, eye, entityEnd, player.method_5829().method_18804(look.method_1021(3.0)).method_1014(1.0),
                e -> !e.method_7325() && e.method_5863(), reachSq);
        client.field_1765 = entityHit != null ? entityHit : target;
    }
}
