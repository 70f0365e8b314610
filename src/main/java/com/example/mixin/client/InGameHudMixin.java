/*
 * Replaces the first-person check inside HUD method method_1736, so the mod decides when the
 * crosshair shows outside first person.
 */
package com.example.mixin.client;

import com.example.CameraFixClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_5498;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {

	@Redirect(
			method = "method_1736",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_5498;method_31034()Z"
			)
	)
	private boolean forceCrosshairCheck(class_5498 instance) {
		// In first person, keep the vanilla behaviour
		if (instance.method_31034()) return true;

		// Otherwise, check if WE want to render it
		class_310 mc = class_310.method_1551();
		// field_1724 is passed without a null check, so a missing player is left to
		// shouldRenderCrosshair.
		return CameraFixClient.shouldRenderCrosshair(mc.field_1724);
	}
}
