/*
 * Changes two client methods: a per-entity outline query and a one-time perspective switch.
 * forceOutline reads the client's current hit result and forces true only for the entity it names;
 * every other case keeps the vanilla answer. setThirdPersonOnJoin runs at the head of method_1574
 * and uses the shared flag CameraFixClient.perspectiveApplied, so the switch happens once, when
 * both player and world exist.
 */
package com.example.mixin.client;

import com.example.CameraFixClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_5498;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftClientMixin {

    /** Outline the living, non-spectator entity under the crosshair */
    @Inject(method = "method_27022", at = @At("HEAD"), cancellable = true)
    private void forceOutline(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        class_310 mc = class_310.method_1551();
        class_239 hr = mc.field_1765;
        if (hr instanceof class_3966 ehr) {
            class_1297 target = ehr.method_17782();
            // Identity comparison: only the very entity object held by the hit result is forced.
            if (target == entity) {
                // Non-living or spectating targets keep the vanilla answer rather than being
                // forced false.
                if (target instanceof class_1309 && !target.method_7325()) {
                    cir.setReturnValue(true);
                }
            }
        }
    }

    /** Switch to third-person back view once, after a world is joined */
    @Inject(method = "method_1574", at = @At("HEAD"))
    private void setThirdPersonOnJoin(CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        if (!CameraFixClient.perspectiveApplied && mc.field_1724 != null && mc.field_1687 != null) {
            mc.field_1690.method_31043(class_5498.field_26665);
            // Set only after the switch; until it is reset, later calls skip the perspective
            // change.
            CameraFixClient.perspectiveApplied = true;
        }
    }
}
