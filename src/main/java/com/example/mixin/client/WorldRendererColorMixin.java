/*
 * Replaces the int color argument (index 6) that method_22712 passes to method_62296 with a color
 * built from CameraConfig, ignoring the incoming value. Each float channel is scaled by 255,
 * truncated, clamped and packed as ARGB.
 */
package com.example.mixin.client;

import com.example.config.CameraConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public class WorldRendererColorMixin {

    /**
     * Allows user-defined color settings for the target outline.
     */
    @ModifyArg(
            method = "method_22712",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_9974;method_62296(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;Lnet/minecraft/class_265;DDDIF)V"
            ),
            index = 6 // the int color argument
    )
    private int modifyOutlineColor(int color) {
        // The channels are read on every call; this mixin caches nothing.
        CameraConfig cfg = CameraConfig.getInstance();
        
        // Clamp each configured channel to 0..255 after scaling
        int r = Math.max(0, Math.min(255, (int) (cfg.outlineR * 255.0F)));
        // Out-of-range floats are clamped, not wrapped: 1.2 scales to 306 and becomes 255, and any
        // negative value becomes 0.
        int g = Math.max(0, Math.min(255, (int) (cfg.outlineG * 255.0F)));
        int b = Math.max(0, Math.min(255, (int) (cfg.outlineB * 255.0F)));
        int a = Math.max(0, Math.min(255, (int) (cfg.outlineA * 255.0F)));
        
        // Example: R=1.0, G=0.5, B=0, A=1.0 give 255, 127, 0, 255, packed as 0xFFFF7F00; an alpha
        // of 128 or more makes the Java int negative.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
