package com.example.mixin.client;

import com.example.CameraFixClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public class EntityLookDirectionMixin {

    /** Redirect mouse look into the anchor angles while the mod is active in third person */
    @Inject(method = "method_5872", at = @At("HEAD"), cancellable = true)
    private void onChangeLookDirection(double cursorDeltaX, double cursorDeltaY, CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690 == null) {
            return;
        }

        // Only affect the local controlled player entity
        if ((Object) this != mc.field_1724) {
            return;
        }

        // Leave first person untouched
        if (mc.field_1690.method_31044().method_31034()) {
            return;
        }

        // Only alter vanilla cursor-deltas when this mod is effectively active
        if (!CameraFixClient.shouldRenderCrosshair(mc.field_1724)) {
            return;
        }

        // The anchor is seeded from the entity's rotation only on the first redirected call. After
        // that it keeps accumulating, because this hook never clears isAiming.
        if (!CameraFixClient.isAiming) {
            CameraFixClient.anchorYaw = mc.field_1724.method_36454();
            CameraFixClient.anchorPitch = mc.field_1724.method_36455();
        }
        CameraFixClient.isAiming = true;

        // Apply cursor deltas with the vanilla scale factor 0.15
        CameraFixClient.anchorYaw += (float) cursorDeltaX * 0.15F;
        // For example, a cursor delta of 20 moves the anchor by 3 degrees.
        CameraFixClient.anchorPitch += (float) cursorDeltaY * 0.15F;
        // Only pitch is clamped, so anchor yaw can run past ±360.
        CameraFixClient.anchorPitch = class_3532.method_15363(CameraFixClient.anchorPitch, -90.0F, 90.0F);

        // The entity's own rotation is left untouched, and mouse input goes only into the anchor.
        ci.cancel(); // Skip the vanilla rotation
    }
}
