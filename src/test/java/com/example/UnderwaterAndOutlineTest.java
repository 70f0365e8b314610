package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 6: the camera counts as under water once it dips below a water surface; the target outline shows always, in the configured colour. */
class UnderwaterAndOutlineTest {
    @TempDir Path gameDir;
    private String printed;

    private static final String W = "WATER yes", N = "NONE no";

    /**
     * A layer of water in y 66 (surface 66.889) with the player's dry eyes at 67.62; "look 0 -P" puts the
     * camera at y 67.62 - 4 sin P, and the ray to the eyes enters the water 4 - 1.62 / sin P from the camera.
     * Gives "submersion overlay" of each tick.
     */
    private List<String> water(String... commands) throws Throwable {
        String[] all = Stream.concat(Stream.of("fill -10 66 -10 10 66 10 water", "join 0 66 0"), Stream.of(commands)).toArray(String[]::new);
        printed = GameRun.run(gameDir, all);
        return GameRun.ticks(printed).stream()
                .map(t -> GameRun.part(t, "submersion") + " " + GameRun.part(t, "overlay")).toList();
    }

    private String outline(int tick) {
        return GameRun.part(GameRun.ticks(printed).get(tick), "outline");
    }

    @Test
    void cameraJustUnderTheWaterIsUnderWaterAtOnceThenGraceThenNone() throws Throwable {
        // -26: camera in the air at 65.867, 0.30 from the water; -10: camera at 66.925, above the surface.
        // Two calls a frame (the frame's and the overlay's) use up the 6-call grace in 3 frames.
        assertEquals(List.of(W, W, W, W, N), water("look 0 -26", "tick", "look 0 -10", "tick 4"));
        assertEquals("0.000 65.867 -3.595", GameRun.part(GameRun.ticks(printed).get(0), "camera"));
    }

    @Test
    void forcingNeedsTheWaterWithin05OfTheCameraOr08WhileForced() throws Throwable {
        // Squared distances: -28 0.30, -27 0.19, -30 0.58, -31 0.73; limits 0.25, and 0.64 while forced.
        assertEquals(List.of(N, W, W, W, W, W, W, W, W, N, N),
                water("look 0 -28", "tick", "look 0 -27", "tick", "look 0 -30", "tick 4", "look 0 -31", "tick 4", "look 0 -30", "tick"));
    }

    @Test
    void outlineInAdventureHiddenByF1InTheSettingsColourAndOnTheMob() throws Throwable {
        // Settings screen: Outline R +, G -, B +, A + gives 0.1, 0.9, 0.1, 0.5.
        printed = GameRun.run(gameDir, "fill -10 63 -10 10 63 10 stone", "gamemode adventure", "join 0 64 0", "look 0 60", "tick",
                "key 290", "tick", "key 290", "key 79", "tick", "click 510 145", "click 330 175", "click 510 205", "click 510 235",
                "key 256", "tick", "spawn 0 64 2", "look 0 30", "tick");
        assertEquals("stone 0 63 0 #6600FF00", outline(0));
        assertEquals("none", outline(1));
        assertEquals("stone 0 63 0 #7F19E519", outline(3));
        assertEquals("[mob@0.00,64.00,2.00]", GameRun.part(GameRun.ticks(printed).get(4), "outlined"));
    }

    @Test
    void colourChannelsAreScaledTruncatedClampedAndPackedAsArgb() throws Throwable {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/third-person-camera.json"),
                "{\"outlineR\": 2.0, \"outlineG\": -1.0, \"outlineB\": 0.5, \"outlineA\": 1.0}");
        printed = GameRun.run(gameDir, "fill 0 63 0 0 63 0 stone", "join 0 64 0", "look 0 60", "tick");
        // R 510 and G -255 clamp to 255 and 0; B 127.5 truncates to 127; A 255 fills the sign bit.
        assertEquals("stone 0 63 0 #FFFF007F", outline(0));
    }
}
