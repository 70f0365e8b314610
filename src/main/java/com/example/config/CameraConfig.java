/*
 * Keeps camera offsets and outline color channels in one lazily created shared instance, filled
 * from a JSON file in the loader's config directory on first getInstance call and written back by
 * save. Callers change the public fields directly and then call save; load copies parsed values
 * onto the existing object, so references already handed out stay current.
 */
package com.example.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class CameraConfig {
    private static CameraConfig instance;
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("third-person-camera.json").toFile();
    /**
     * Gson skips static fields by default, so only the seven public floats are written and read.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public float xOffset = 0.0f;
    public float yOffset = 0.0f;
    public float zOffset = 0.0f;

    public float outlineR = 0.0f;
    public float outlineG = 1.0f;
    public float outlineB = 0.0f;
    public float outlineA = 0.4f;

    private CameraConfig() {}

    public static CameraConfig getInstance() {
        if (instance == null) {
            instance = new CameraConfig();
            instance.load();
        }
        return instance;
    }

    public void save() {
        // FileWriter truncates the file before writing. An IOException is only printed, so the
        // in-memory values stay changed even when the file is not updated.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps current values when the file is absent, empty (fromJson returns null), unreadable or malformed.
     */
    public void load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Gson builds this temporary object through the private no-argument constructor.
                // Keys missing from the file therefore keep their field defaults; a file holding
                // only xOffset leaves outlineA at 0.4.
                CameraConfig loaded = GSON.fromJson(reader, CameraConfig.class);
                if (loaded != null) {
                    this.xOffset = loaded.xOffset;
                    this.yOffset = loaded.yOffset;
                    this.zOffset = loaded.zOffset;
                    this.outlineR = loaded.outlineR;
                    this.outlineG = loaded.outlineG;
                    this.outlineB = loaded.outlineB;
                    this.outlineA = loaded.outlineA;
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
