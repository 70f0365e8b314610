/*
 * Replaces the player's fluid-tag check inside overlay method method_23067. For the water tag
 * field_15517 it also answers true when the camera's submersion type is field_27886; every other
 * call falls back to the player's own check.
 */
package com.example.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3611;
import net.minecraft.class_4184;
import net.minecraft.class_4603;
import net.minecraft.class_5636;
import net.minecraft.class_6862;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_4603.class)
public class InGameOverlayRendererMixin {

    @Redirect(
            method = "method_23067",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_746;method_5777(Lnet/minecraft/class_6862;)Z"
            )
    )
    private static boolean onIsSubmergedIn(class_746 player, class_6862<class_3611> tag) {
        // Treat the player as under water whenever the camera itself is in water
        if (tag == class_3486.field_15517) {
            // The camera comes from the renderer at call time, so the test follows the camera's
            // position, not the player's.
            class_4184 camera = class_310.method_1551().field_1773.method_19418();
            if (camera != null && camera.method_19334() == class_5636.field_27886) {
                return true;
            }
        }
        // Other tags, and water when the camera is null or reports another type, get the unchanged
        // player result, so the redirect only ever turns false into true.
        return player.method_5777(tag);
    }
}
