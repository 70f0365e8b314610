/*
 * Adjusts the submersion result the camera reports so a camera near water can count as in it
 * before its own block does, and a camera above the water surface with dry eyes does not. The
 * return injection on method_19334 runs the checks; when it forces the water result field_27886 it
 * stores the hit block in waterPosOverride, which the head injection on method_19328 then returns
 * instead of the original. wasForcedUnderwater widens the distance threshold on the next call, and
 * forcedUnderwaterFrames keeps a forced result for up to six further calls after the conditions
 * lapse.
 */
package com.example.mixin.client;

import com.example.duck.CameraDuck;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_5636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fixes bug where the camera is not immediately considered underwater
 */
@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraSubmersionMixin implements CameraDuck {
    /**
     * The entity the camera follows; its eye position is the other end of both rays, and null
     * stops all forcing.
     */
    @Shadow private class_1297 field_18711;
    @Shadow private class_243 field_18712;

    /**
     * Returned by onGetBlockPos while set; it is set only when both rays force water, and cleared
     * whenever forcing ends with no grace frames left.
     */
    @Unique private class_2338 waterPosOverride;

    // Implement CameraDuck interface
    @Override
    public void setWaterPosOverride(class_2338 pos) {
        this.waterPosOverride = pos;
    }

    @Override
    public class_2338 getWaterPosOverride() {
        return this.waterPosOverride;
    }

    // State tracking for smooth underwater transitions
    @Unique private boolean wasForcedUnderwater = false;
    /**
     * Set to 6 when water is forced; each later call that would stop forcing instead keeps
     * field_27886 and spends one.
     */
    @Unique private int forcedUnderwaterFrames = 0;

    /**
     * Check if the entity's eyes are submerged (entity is actually in water)
     */
    @Unique
    private boolean isEntityEyesSubmerged(class_310 mc) {
        if (this.field_18711 == null) return false;
        class_243 eyePos = this.field_18711.method_33571();
        class_2338 eyeBlock = class_2338.method_49638(eyePos);
        class_3610 state = mc.field_1687.method_8316(eyeBlock);
        if (state.method_15767(class_3486.field_15517)) {
            float fluidHeight = state.method_15763(mc.field_1687, eyeBlock);
            // The eyes count as submerged only below the fluid surface in their block: with fluid
            // height 0.9 in block y 62, an eye at 62.95 is not.
            return eyePos.field_1351 < eyeBlock.method_10264() + fluidHeight;
        }
        return false;
    }

    /**
     * Runs before the original, so while an override is stored the original computation is skipped
     * and the stored block returned.
     */
    @Inject(method = "method_19328", at = @At("HEAD"), cancellable = true)
    private void onGetBlockPos(CallbackInfoReturnable<class_2338> cir) {
        if (this.waterPosOverride != null) {
            cir.setReturnValue(this.waterPosOverride);
        }
    }

    /**
     * Modify the return value of the submersion type to determine whether the camera is immediately considered underwater.
     * If the entity's eyes are submerged in water, always keep water submersion (no overrides).
     */
    @Inject(method = "method_19334", at = @At("RETURN"), cancellable = true)
    private void onGetSubmersionType(CallbackInfoReturnable<class_5636> cir) {
        class_310 mc = class_310.method_1551();

        // A field_27886 result from the original is only ever changed here to field_27888, when
        // the camera is above the water surface in its block and the eyes are dry; otherwise it
        // stands.
        if (cir.getReturnValue() == class_5636.field_27886) {
            if (mc.field_1687 != null) {
                class_243 camPos = this.field_18712;
                class_2338 camBlock = class_2338.method_49638(camPos);
                class_3610 state = mc.field_1687.method_8316(camBlock);
                if (state.method_15767(class_3486.field_15517)) {
                    float fluidHeight = state.method_15763(mc.field_1687, camBlock);
                    if (camPos.field_1351 >= camBlock.method_10264() + fluidHeight) {
                        if (isEntityEyesSubmerged(mc)) return;
                        cir.setReturnValue(class_5636.field_27888);
                        wasForcedUnderwater = false;
                        forcedUnderwaterFrames = 0;
                        setWaterPosOverride(null);
                        return;
                    }
                }
            }
            // This marks the state as forced so the next call uses the wider 0.64 threshold, and
            // gives back the camera's own block position.
            wasForcedUnderwater = true;
            forcedUnderwaterFrames = 0;
            setWaterPosOverride(null);
            return;
        }

        // Without an entity or a world no rays can be cast, so all forcing state is dropped.
        if (this.field_18711 == null) {
            wasForcedUnderwater = false;
            forcedUnderwaterFrames = 0;
            setWaterPosOverride(null);
            return;
        }
        if (mc.field_1687 == null) {
            wasForcedUnderwater = false;
            forcedUnderwaterFrames = 0;
            setWaterPosOverride(null);
            return;
        }

        class_243 cameraPos = this.field_18712;
        class_243 playerEyePos = this.field_18711.method_33571();

        // hit1 runs from the camera toward the eyes; the block it stops at must hold water for
        // forcing to continue.
        class_239 hit1 = mc.field_1687.method_17742(
            new class_3959(
                cameraPos,
                playerEyePos,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1347,
                this.field_18711
            )
        );

        if (hit1.method_17783() == class_239.class_240.field_1332) {
            class_2338 pos1 = ((class_3965) hit1).method_17777();
            if (!mc.field_1687.method_8316(pos1).method_15767(class_3486.field_15517)) {
                wasForcedUnderwater = false;
                // This grace-or-clear step repeats at every exit: a remaining grace frame keeps
                // field_27886 for this call and costs one, otherwise the override is dropped and
                // the original result stands.
                if (forcedUnderwaterFrames > 0) {
                    cir.setReturnValue(class_5636.field_27886);
                    forcedUnderwaterFrames--;
                    return;
                } else {
                    forcedUnderwaterFrames = 0;
                    setWaterPosOverride(null);
                    return;
                }
            }
            // Forcing also lapses when the camera is at or above the hit height and the eyes are
            // dry, because the camera then sits over the water rather than in it.
            if (cameraPos.field_1351 >= hit1.method_17784().field_1351 && !isEntityEyesSubmerged(mc)) {
                wasForcedUnderwater = false;
                if (forcedUnderwaterFrames > 0) {
                    cir.setReturnValue(class_5636.field_27886);
                    forcedUnderwaterFrames--;
                    return;
                } else {
                    forcedUnderwaterFrames = 0;
                    setWaterPosOverride(null);
                    return;
                }
            }
            // Use a larger threshold while the override is active
            double threshold = wasForcedUnderwater ? 0.64 : 0.25; // 0.8 blocks when active, 0.5 when inactive
            // Example: a hit point 0.6 from the camera gives 0.36, which forces only when the
            // previous call already forced; otherwise anything beyond 0.5 lapses.
            if (hit1.method_17784().method_1025(cameraPos) > threshold) {
                wasForcedUnderwater = false;
                if (forcedUnderwaterFrames > 0) {
                    cir.setReturnValue(class_5636.field_27886);
                    forcedUnderwaterFrames--;
                    return;
                } else {
                    forcedUnderwaterFrames = 0;
                    setWaterPosOverride(null);
                    return;
                }
            } else {
                // hit2 repeats the check from the eyes toward the camera, and must also stop in
                // water that is not below the camera.
                class_239 hit2 = mc.field_1687.method_17742(
                    new class_3959(
                        playerEyePos,
                        cameraPos,
                        class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1347,
                        this.field_18711
                    )
                );
                if (hit2.method_17783() == class_239.class_240.field_1332) {
                    class_2338 pos2 = ((class_3965) hit2).method_17777();
                    if (!mc.field_1687.method_8316(pos2).method_15767(class_3486.field_15517)) {
                        wasForcedUnderwater = false;
                        if (forcedUnderwaterFrames > 0) {
                            cir.setReturnValue(class_5636.field_27886);
                            forcedUnderwaterFrames--;
                            return;
                        } else {
                            forcedUnderwaterFrames = 0;
                            setWaterPosOverride(null);
                            return;
                        }
                    }
                    if (cameraPos.field_1351 >= hit2.method_17784().field_1351 && !isEntityEyesSubmerged(mc)) {
                        wasForcedUnderwater = false;
                        if (forcedUnderwaterFrames > 0) {
                            cir.setReturnValue(class_5636.field_27886);
                            forcedUnderwaterFrames--;
                            return;
                        } else {
                            forcedUnderwaterFrames = 0;
                            setWaterPosOverride(null);
                            return;
                        }
                    }
                    // Both directions agree, so water is forced, the block hit1 found becomes the
                    // override, and the grace counter is refilled to six.
                    cir.setReturnValue(class_5636.field_27886);
                    setWaterPosOverride(pos1);
                    wasForcedUnderwater = true;
                    forcedUnderwaterFrames = 6;
                    return;
                }
            }
        }
        // If the main condition is no longer met, use the grace period if available
        wasForcedUnderwater = false;
        if (forcedUnderwaterFrames > 0) {
            cir.setReturnValue(class_5636.field_27886);
            forcedUnderwaterFrames--;
        } else {
            forcedUnderwaterFrames = 0;
            setWaterPosOverride(null);
        }
    }
}
