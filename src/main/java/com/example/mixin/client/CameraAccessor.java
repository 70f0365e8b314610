/*
 * Mixin accessor on class_4184 whose single method returns its field_18712 field as a class_243;
 * the prefixed method name keeps it apart from the target's own members.
 */
package com.example.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public interface CameraAccessor {
    @Accessor("field_18712")
    class_243 thirdPersonCamera$getPos();
}
