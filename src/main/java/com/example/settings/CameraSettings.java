package com.example.settings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Fixed tuning values for the camera collision code in CameraMixin.
 */
@Environment(EnvType.CLIENT)
public class CameraSettings {
    /**
     * How far the camera stays in front of a hit wall.
     */
    public static double collisionMargin = 0.2;
}
