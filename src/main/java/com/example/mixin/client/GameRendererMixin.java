package com.example.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererMixin {

	/** Always render the target outline while a player exists and the HUD is shown */
	@Inject(method = "method_3202", at = @At("HEAD"), cancellable = true)
	private void forceOutline(CallbackInfoReturnable<Boolean> cir) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 != null) {
			// Respect the hidden-HUD toggle
			if (!client.field_1690.field_1842) {
				// This only ever forces true. With no player or a hidden HUD, the vanilla result
				// stands.
				cir.setReturnValue(true);
			}
		}
	}
}
