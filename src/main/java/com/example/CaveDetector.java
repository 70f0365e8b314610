/*
 * Decides on each client tick whether the player is in a cave, and switches the camera between
 * modes with hysteresis. tick measures depth below the heightmap surface and, past a 4-block gate,
 * scores four enclosure signals: open sky, blocked sides, solid blocks above and falling sky
 * light. A structure or signature-block hit from checkStructuresAndFeatures bypasses the gate and
 * forces a detection. updateState counts consecutive cave or surface ticks, derives an entry delay
 * from signal strength, depth and exposure, and writes the outcome into CameraFixClient's static
 * flags and the game's perspective option. The counters live on the instance, so tick must run
 * every client tick to keep them meaningful.
 */
package com.example;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_5138;
import net.minecraft.class_5498;
import net.minecraft.class_7924;

@Environment(EnvType.CLIENT)
public class CaveDetector {
    /**
     * Consecutive ticks with and without a detection; each resets the other, so one opposite tick
     * restarts the count.
     */
    private int caveTicks = 0;
    private int surfaceTicks = 0;
    private boolean currentlyInCaveMode = false;

    /**
     * Ids are parsed and looked up on every structure check; an id the registry does not resolve
     * is skipped rather than failing.
     */
    private static final Set<String> TARGET_STRUCTURES = Set.of(
            "minecraft:desert_pyramid",
            "minecraft:igloo",
            "minecraft:jungle_pyramid",
            "minecraft:woodland_mansion",
            "minecraft:mansion",
            "minecraft:monument",
            "minecraft:shipwreck",
            "minecraft:fortress",
            "minecraft:bastion_remnant",
            "minecraft:trial_chambers",
            "minecraft:mineshaft",
            "minecraft:stronghold",
            "minecraft:ancient_city"
    );

    public void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) return;

        // Computed before the depth gate because a positive result lets the gate pass at any
        // depth.
        boolean structureOrFeatureDetected = checkStructuresAndFeatures(client);
        class_2338 pos = client.field_1724.method_24515();
        class_1937 world = client.field_1687;

        // HARD GATE: If it's a feature like a bastion, we ignore surface depth checks
        int surfaceHeight = world.method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260());
        // Depth is the heightmap top of the player's column minus the player's block y: a surface
        // of 70 with y 64 gives 6, which passes the gate, while y 68 gives 2, which does not.
        int depthBelow = surfaceHeight - pos.method_10264();

        // LINH HOẠT: Nếu bị phát hiện là Feature, cho phép bypass gate độ sâu (4 block)
        boolean isDeepEnough = (depthBelow >= 4) || structureOrFeatureDetected;

        // If not deep enough AND not a feature, reset and exit
        if (!isDeepEnough) {
            // Zero signals and an exposure of 1.0 make this count as a surface tick.
            updateState(client, false, 0, depthBelow, 1.0f);
            return;
        }

        // 1. Exposure & Enclosure Checks
        int skyExposureCount = 0;
        int totalPoints = 0;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                totalPoints++;
                // Samples a 5 by 5 grid at the player's own height, so totalPoints is always 25; 5
                // exposed columns give 0.2, below the 0.3 threshold.
                if (world.method_8311(pos.method_10069(dx, 0, dz))) skyExposureCount++;
            }
        }
        float exposureRatio = (float) skyExposureCount / totalPoints;

        int blockedDirections = 0;
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            boolean isBlocked = false;
            for (int i = 1; i <= 4; i++) {
                class_2680 state = world.method_8320(pos.method_10079(dir, i));
                // A position blocks the direction if it is not air and its fluid is not tagged
                // class_3486.field_15517, so spaces filled with that fluid count as open.
                if (!state.method_26215() && !state.method_26227().method_15767(class_3486.field_15517)) {
                    isBlocked = true;
                    break;
                }
            }
            if (isBlocked) blockedDirections++;
        }
        // The first blocking position within 4 steps settles a direction, and any two blocked
        // directions are enough.
        boolean isHorizontallyEnclosed = blockedDirections >= 2;

        int blocksAbove = 0;
        for (int i = 1; i <= 8; i++) {
            class_2680 state = world.method_8320(pos.method_10086(i));
            // The 8 blocks above need not be contiguous: any 4 that are neither air nor that fluid
            // satisfy hasCeilingDistance.
            if (!state.method_26215() && !state.method_26227().method_15767(class_3486.field_15517)) blocksAbove++;
        }
        boolean hasCeilingDistance = blocksAbove >= 4;

        int currentSkyLight = world.method_8314(class_1944.field_9284, pos);
        int skyLightSum = 0;
        for (class_2350 horizontal : class_2350.class_2353.field_11062) {
            skyLightSum += world.method_8314(class_1944.field_9284, pos.method_10079(horizontal, 3));
        }
        int avgNearbySkyLight = skyLightSum / 4;
        // Averaging uses integer division: a current light of 10 with neighbours at 6, 7, 7 and 8
        // sums to 28 and averages 7, and 7 <= 10 - 3 makes this true; any current light below 3
        // also qualifies.
        boolean isLightDroppingFast = (currentSkyLight < 3) || (avgNearbySkyLight <= currentSkyLight - 3);

        // 2. Decision Logic: Signal Weighting
        int enclosureSignals = 0;
        if (exposureRatio < 0.3f) enclosureSignals++;
        if (isHorizontallyEnclosed) enclosureSignals++;
        if (hasCeilingDistance) enclosureSignals++;
        if (isLightDroppingFast) enclosureSignals++;

        // Cave requires depth plus at least 3 signals, or a detected feature
        boolean caveDetected = (isDeepEnough && enclosureSignals >= 3) || structureOrFeatureDetected;

        // Feature detected: force signals to the highest level
        if (structureOrFeatureDetected) {
            // Raising the count to 4 gives a detected feature the shortest entry delay in
            // updateState.
            enclosureSignals = Math.max(enclosureSignals, 4);
        }

        // Reached only after the gate passed, so depth is at least 4 here unless a feature
        // bypassed the gate.
        updateState(client, caveDetected, enclosureSignals, depthBelow, exposureRatio);
    }

    /**
     * Returns true at the first structure that contains the position, or at the first scanned
     * block that completes a geode or a spawner-plus-mossy pattern; otherwise returns false.
     */
    private boolean checkStructuresAndFeatures(class_310 client) {
        class_2338 pos = client.field_1724.method_24515();

        // 1. Kiểm tra Cấu trúc qua Server (Dành cho các cấu trúc lớn)
        if (client.method_1576() != null) {
            // The structure query needs the server world for the client's dimension, so it runs
            // only when method_1576 returns a server; otherwise only the block scan runs.
            class_3218 serverWorld = client.method_1576().method_3847(client.field_1687.method_27983());
            if (serverWorld != null) {
                class_5138 structureAccessor = serverWorld.method_27056();
                // orElseThrow throws if the registry lookup is empty, so the tick ends with an
                // exception.
                class_2378<class_3195> structureRegistry = serverWorld.method_30349().method_46759(class_7924.field_41246).orElseThrow();
                for (String structureId : TARGET_STRUCTURES) {
                    class_3195 structure = structureRegistry.method_63535(class_2960.method_60654(structureId));
                    if (structure != null) {
                        // method_16657 on the lookup result decides containment; Set.of iterates
                        // in no fixed order, but only the boolean result matters.
                        if (structureAccessor.method_28388(pos, structure).method_16657()) return true;
                    }
                }
            }
        }

        // 2. Fallback: scan nearby blocks for signature blocks
        int radius = 4;
        boolean foundGeode = false;
        boolean foundSpawner = false;
        boolean foundMossyCobblestone = false;

        class_1937 world = client.field_1687;
        // Radius 4 spans 9 x 9 x 9 = 729 positions. The flags accumulate, so spawner and mossy cobblestone may
        // sit at different positions.
        for (class_2338 checkPos : class_2338.method_10097(pos.method_10069(-radius, -radius, -radius), pos.method_10069(radius, radius, radius))) {
            class_2680 state = world.method_8320(checkPos);
            class_2248 block = state.method_26204();

            // Geode blocks
            if (block == class_2246.field_27159 || block == class_2246.field_27160 || block == class_2246.field_27114 ||
                    block == class_2246.field_29032) {
                foundGeode = true;
            }

            // Mob Spawner: Đặc trưng của Dungeon/Stronghold
            if (block == class_2246.field_10260) foundSpawner = true;

            // Dungeon block
            if (block == class_2246.field_9989) foundMossyCobblestone = true;

            // Điều kiện kích hoạt linh hoạt
            if (foundGeode) return true; // A geode block alone is enough
            // Both tests run after every position, so the scan stops at the first geode block or
            // at the position that completes the spawner and mossy pair.
            if (foundSpawner && foundMossyCobblestone) return true; // Spawner + dungeon block suggests a dungeon
        }

        return false;
    }

    /**
     * Moves between modes only once a consecutive count reaches its threshold, so a brief flicker
     * in detection does not toggle the camera.
     */
    private void updateState(class_310 client, boolean caveDetected, int enclosureSignals, int depthBelow, float exposureRatio) {
        if (caveDetected) {
            caveTicks++;
            surfaceTicks = 0;
        } else {
            surfaceTicks++;
            caveTicks = 0;
        }

        // Dưới hang thực sự hoặc dưới bề mặt (trên 12 block) thì không cần delay lâu
        int ticksToEnterCaveMode = 28;
        // Stronger evidence shortens the delay: 4 or more signals wait 8 ticks, 3 wait 15, and
        // fewer wait 28.
        if (enclosureSignals >= 4) {
            ticksToEnterCaveMode = 8;
        } else if (enclosureSignals == 3) {
            ticksToEnterCaveMode = 15;
        }

        // Both reductions are floored at 6: 3 signals at depth 12 with exposure 0.04 give 15 - 4 =
        // 11 and then 11 - 3 = 8, while 4 signals at the same spot give 8, then 6, then 6.
        if (depthBelow >= 12) {
            ticksToEnterCaveMode = Math.max(6, ticksToEnterCaveMode - 4);
        }

        if (exposureRatio < 0.1f) {
            ticksToEnterCaveMode = Math.max(6, ticksToEnterCaveMode - 3);
        }

        // Leaving uses a fixed delay, whatever the signals were.
        int ticksToExitCaveMode = 25;

        if (!currentlyInCaveMode) {
            if (caveTicks >= ticksToEnterCaveMode) {
                // When the perspective is not method_31034, only the transition flag is raised and
                // cave mode stays off; caveTicks keeps rising, so this branch runs again each tick
                // until the perspective changes.
                if (!client.field_1690.method_31044().method_31034()) {
                    CameraFixClient.transitioningToFirst = true;
                } else {
                    currentlyInCaveMode = true;
                    CameraFixClient.inCaveMode = true;
                }
            }
        } else {
            if (surfaceTicks >= ticksToExitCaveMode) {
                // The perspective is switched to class_5498.field_26665 only if it is
                // method_31034, but cave mode is cleared either way.
                if (client.field_1690.method_31044().method_31034()) {
                    client.field_1690.method_31043(class_5498.field_26665);
                    CameraFixClient.transitioningToThird = true;
                }
                currentlyInCaveMode = false;
                CameraFixClient.inCaveMode = false;
            }
        }
    }
}
