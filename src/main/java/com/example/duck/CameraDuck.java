/*
 * Declares a setter and getter pair for an optional class_2338 override value.
 */
package com.example.duck;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;

@Environment(EnvType.CLIENT)
public interface CameraDuck {
    void setWaterPosOverride(class_2338 pos);
    class_2338 getWaterPosOverride();
}
