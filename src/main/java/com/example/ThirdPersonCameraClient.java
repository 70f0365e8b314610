/*
 * Client entry point that registers a configuration key binding on key code 79, in a category
 * built from the mod id, and then hooks the end of every client tick. On each tick it first drains
 * pending presses of that key, opening a new CameraConfigScreen for each press and passing it the
 * current screen. It then runs the cave detector before the spyglass handler. Both handlers are
 * single static instances, so their counters and flags carry over between ticks.
 */
package com.example;

import com.example.gui.CameraConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class ThirdPersonCameraClient implements ClientModInitializer {
    public static class_304 CONFIG_KEY;
    private static final CaveDetector caveDetector = new CaveDetector();
    private static final SpyglassHandler spyglassHandler = new SpyglassHandler();

    @Override
    public void onInitializeClient() {
        CONFIG_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.third-person-camera.config",
                class_3675.class_307.field_1668,
                79, // O key
                new class_304.class_11900(class_2960.method_60655(ThirdPersonCamera.MOD_ID, "camera"))
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (CONFIG_KEY.method_1436()) {
                client.method_1507(new CameraConfigScreen(client.field_1755));
            }
            caveDetector.tick(client);
            spyglassHandler.tick(client);
        });
    }
}
