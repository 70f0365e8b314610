package com.example.mixin.client;

import com.example.CameraFixClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class ClientPlayerEntityMixin {

    /**
     * Rotate the player to face the crosshair target before the client sends its movement packets.
     */
    @Inject(
        method = "method_5773",
        at = @At(
            value = "INVOKE",
            // Anchor the injection to the sendMovementPackets() call inside tick.
            target = "Lnet/minecraft/class_746;method_3136()V",
            shift = At.Shift.BEFORE
        )
    )
    private void onTickBeforeSendMovementPackets(CallbackInfo ci) {
        // Runs each tick just ahead of the movement-packet call, so the packets carry the rotation
        // set here; hooking after that call would send it a tick late.
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) {
            return;
        }
        if (mc.field_1724 == null) {
            return;
        }
        // Only alter behavior for the currently-controlled player entity instance.
        if ((Object) this != mc.field_1724) {
            return;
        }
        class_746 player = mc.field_1724;

        // Only alter behavior when this mod is effectively active (crosshair + allowed)
        if (!CameraFixClient.shouldRenderCrosshair(player)) {
            return;
        }

        // Leave first person untouched
        if (mc.field_1690 == null) {
            return;
        }
        if (mc.field_1690.method_31044().method_31034()) {
            return;
        }

        // Compute a world crosshair position from the camera, up to 256 blocks.
        class_239 crosshairHit = CameraFixClient.getCameraCrosshairTarget(mc, player, 256.0);
        if (crosshairHit == null) {
            return;
        }

        class_243 targetPos = crosshairHit.method_17784();
        class_243 eyePos = player.method_33571();

        double dx = targetPos.field_1352 - eyePos.field_1352;
        double dy = targetPos.field_1351 - eyePos.field_1351;
        double dz = targetPos.field_1350 - eyePos.field_1350;

        double distXZ = Math.sqrt(dx * dx + dz * dz);
        // A target at the eye has no direction, so the last rotation is kept rather than computing
        // angles from zero offsets.
        if (distXZ < 1.0E-6 && Math.abs(dy) < 1.0E-6) {
            return;
        }

        // Converts radians to degrees, then offsets the yaw by -90 degrees.
        float yaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        float pitch = (float) -(class_3532.method_15349(dy, distXZ) * (180.0 / Math.PI));
        // Only pitch is bounded to -90..90; yaw is not wrapped.
        pitch = class_3532.method_15363(pitch, -90.0F, 90.0F);

        // Apply rotation to entity before the movement packets are sent.
        player.method_36456(yaw);         // yaw
        player.method_36457(pitch);       // pitch
        player.method_5847(yaw);          // head yaw

        // Set body yaw reflectively if such a method exists at runtime
        try {
            // getMethod finds only public methods. Any failure, including a missing method, is
            // swallowed, and the lookup is repeated every tick.
            player.getClass().getMethod("setBodyYaw", float.class).invoke(player, yaw);
        } catch (Throwable e) {
            // ignore if not present
        }
    }
}
