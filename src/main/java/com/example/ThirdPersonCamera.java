/*
 * Common-side Fabric entry point; it defines the mod id that the client key binding uses, and on
 * initialization it only logs a message.
 */
package com.example;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThirdPersonCamera implements ModInitializer {
    public static final String MOD_ID = "third-person-camera";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");

    }
}
