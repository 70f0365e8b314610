package com.example;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_5498;

@Environment(EnvType.CLIENT)
public class SpyglassHandler {
    private boolean inSpyglassMode = false;
    /**
     * The perspective in use when the spyglass was raised; restored on exit unless it was method_31034.
     */
    private class_5498 previousPerspective = class_5498.field_26665;

    public void tick(class_310 client) {
        if (client.field_1724 == null) return;

        boolean isUsingSpyglass = client.field_1724.method_6115()
                && client.field_1724.method_6030().method_31574(class_1802.field_27070);

        if (isUsingSpyglass) {
            if (!inSpyglassMode) {
                // The perspective is saved, and switched only when not already method_31034.
                previousPerspective = client.field_1690.method_31044();
                if (!client.field_1690.method_31044().method_31034()) {
                    client.field_1690.method_31043(class_5498.field_26664);
                }
                inSpyglassMode = true;
            }
        } else if (inSpyglassMode) {
            // Not restored if the perspective was changed away from method_31034 during use.
            if (client.field_1690.method_31044().method_31034() && previousPerspective != class_5498.field_26664) {
                client.field_1690.method_31043(previousPerspective);
            }
            inSpyglassMode = false;
        }
    }
}
