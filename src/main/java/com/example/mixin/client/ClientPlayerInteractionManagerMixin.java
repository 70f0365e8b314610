/*
 * Turns the local player toward the point under the camera's crosshair at the head of two
 * interaction-manager methods, then reports that look to the server at once. Both handlers pass
 * their player to one shared static routine. It stops early when there is no world, the player is
 * not the local client player, the view is first person, the mod would not show a crosshair, or
 * nothing is hit within 256 blocks.
 */
package com.example.mixin.client;

import com.example.CameraFixClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2828;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {

    @Inject(method = "method_2897", at = @At("HEAD"))
    private void onStopUsingItem(class_1657 player, CallbackInfo ci) {
        syncLookToCrosshair(player);
    }

    @Inject(method = "method_2919", at = @At("HEAD"))
    private void onInteractItem(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        syncLookToCrosshair(player);
    }

    private static void syncLookToCrosshair(class_1657 playerEntity) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) {
            return;
        }
        // The pattern test rejects any other player type and binds the local-player type used by
        // the rest of the method.
        if (!(playerEntity instanceof class_746 player)) {
            return;
        }
        // Only affect the local controlled player
        if (mc.field_1724 != player) {
            return;
        }

        // Leave first person untouched
        if (mc.field_1690 == null) {
            return;
        }
        if (mc.field_1690.method_31044().method_31034()) {
            return;
        }

        // Only alter behavior when this mod is effectively active (crosshair + allowed)
        if (!CameraFixClient.shouldRenderCrosshair(player)) {
            return;
        }

        class_239 crosshairHit = CameraFixClient.getCameraCrosshairTarget(mc, player, 256.0);
        if (crosshairHit == null) {
            return;
        }

        class_243 targetPos = crosshairHit.method_17784();
        class_243 eyePos = player.method_33571();

        double dx = targetPos.field_1352 - eyePos.field_1352;
        double dy = targetPos.field_1351 - eyePos.field_1351;
        double dz = targetPos.field_1350 - eyePos.field_1350;

        // Horizontal distance feeds the pitch angle; for example dx=3 and dz=4 give distXZ=5.
        double distXZ = Math.sqrt(dx * dx + dz * dz);
        // A hit at the eye itself gives no usable direction, so the current rotation is kept.
        if (distXZ < 1.0E-6 && Math.abs(dy) < 1.0E-6) {
            return;
        }

        float yaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        float pitch = (float) -(class_3532.method_15349(dy, distXZ) * (180.0 / Math.PI));
        pitch = class_3532.method_15363(pitch, -90.0F, 90.0F);

        // Apply rotation to entity before item use, so server sees it with interact packets.
        player.method_36456(yaw);         // yaw
        player.method_36457(pitch);       // pitch
        player.method_5847(yaw);          // head yaw

        // Set body yaw reflectively if such a method exists at runtime
        try {
            // Looked up by name on the runtime class; any failure is swallowed, and the rotation
            // already applied stays in place.
            player.getClass().getMethod("setBodyYaw", float.class).invoke(player, yaw);
        } catch (Throwable e) {
            // ignore
        }

        // The packet carries the computed yaw and pitch plus the player's method_24828 value and
        // field_5976. With no handler, the rotation is still applied locally, but nothing is sent.
        if (mc.method_1562() != null) {
            // Send the new look to the server right away
            mc.method_1562().method_52787(new class_2828.class_2831(yaw, pitch, player.method_24828(), player.field_5976));
        }
    }
}
