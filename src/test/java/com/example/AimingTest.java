package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 4: aiming in third person (crosshair, pulled-in camera, mouse on the anchor) and facing what the camera's centre ray hits. */
class AimingTest {
    @TempDir Path gameDir;

    private static final String FLOOR = "fill -10 63 -10 10 63 10 stone", WALL = "fill -10 64 8 10 70 8 stone";

    private static String look(String yawAndPitch) {
        return "packet LookAndOnGround yaw " + yawAndPitch + " onGround true";
    }

    /** Asserts that the printed text ends with exactly these lines. */
    private static void endsWith(String printed, String... lines) {
        assertTrue(printed.endsWith(String.join("\n", lines) + "\n"), printed);
    }

    @Test
    void aimingShowsTheCrosshairPullsTheCameraInAndTheMouseTurnsOnlyTheView() throws Throwable {
        String printed = GameRun.run(gameDir, FLOOR, WALL, "join 0 64 0", "tick", "hold bow", "tick 25",
                "mouse 100 0", "tick", "mouse 100 0", "hold empty", "tick");
        List<String> ticks = GameRun.ticks(printed);
        assertEquals("no", GameRun.part(ticks.get(0), "crosshair"));
        assertEquals("yes", GameRun.part(ticks.get(1), "crosshair"));
        // From 4.0 behind the eyes toward 2.0 at 0.08 a frame: 2.0 after 25 frames.
        assertEquals("0.000 65.620 -3.920", GameRun.part(ticks.get(1), "camera"));
        assertEquals("0.000 65.620 -2.000", GameRun.part(ticks.get(25), "camera"));
        // 100 units at 0.15 turn the anchored view to 15 degrees; the camera stays 2.0 back along it.
        assertEquals("15.00 pitch 0.00", GameRun.part(ticks.get(26), "yaw"));
        assertEquals("0.518 65.620 -1.932", GameRun.part(ticks.get(26), "camera"));
        // Bow put away: the view is back on the player's own yaw, the 18.52 it was turned to face,
        // not moved by the second mouse move, so no packet either.
        assertEquals("no", GameRun.part(ticks.get(27), "crosshair"));
        assertTrue(GameRun.part(ticks.get(27), "yaw").startsWith("18.52 "), ticks.get(27));
        endsWith(printed, ticks.get(27));
    }

    @Test
    void aimingFacesTheCameraTargetEachTickAndOnUseAndReleaseButNotInFirstPerson() throws Throwable {
        String printed = GameRun.run(gameDir, FLOOR, WALL, "join 0 64 0", "tick", "hold bow", "tick 25",
                "mouse 100 0", "tick", "tick", "mouse 100 0", "use", "release");
        List<String> ticks = GameRun.ticks(printed);
        // Camera 2.0 behind the eyes, ray at 15 degrees: meets the wall (z 8) at x -10 tan 15 = -2.68, so
        // yaw atan2(8, -2.68) - 90 = 18.52. Then the camera is on the 15-degree line through the eyes: 15.
        // use and release at once, from there, with the anchor at 30: the wall at x -5.22, yaw 33.11.
        endsWith(printed, ticks.get(26), look("18.52 pitch -0.00"), ticks.get(27), look("15.00 pitch -0.00"),
                look("33.11 pitch -0.00"), look("33.11 pitch -0.00"));
        // Looking up steeper than -60 switches to first person: the mouse turns the player itself, use and release send nothing.
        printed = GameRun.run(gameDir, FLOOR, WALL, "join 0 64 0", "look 0 -70", "tick", "hold bow", "mouse 100 0", "tick", "use", "release");
        ticks = GameRun.ticks(printed);
        assertEquals("FIRST_PERSON", GameRun.part(ticks.get(1), "perspective"));
        endsWith(printed, ticks.get(1), look("15.00 pitch -70.00"));
    }

    @Test
    void crossbowsCountOnlyChargedInEitherHandAndTridentOrOffHandBowOnlyInUse() throws Throwable {
        String printed = GameRun.run(gameDir, "join 0 64 0", "hold crossbow", "tick", "use", "tick",
                "hold charged_crossbow", "tick", "hold crossbow", "hold charged_crossbow offhand", "tick",
                "hold trident", "hold empty offhand", "tick", "use", "tick",
                "hold empty", "hold bow offhand", "tick", "use", "tick", "hold snowball offhand", "tick");
        assertEquals(List.of("no", "no", "yes", "yes", "no", "yes", "no", "yes", "yes"),
                GameRun.ticks(printed).stream().map(line -> GameRun.part(line, "crosshair")).toList());
    }

    @Test
    void thePlayerFacesTheHitPointOfAMobBeforeTheWallButNotOfOneBehindIt() throws Throwable {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/third-person-camera.json"), "{\"zOffset\": 1.0, \"yOffset\": -1.0}");
        String printed = GameRun.run(gameDir, FLOOR, WALL, "join 0 64 0", "tick", "hold bow",
                "spawn 1 64 10", "use", "spawn 1 64 4", "tick");
        List<String> ticks = GameRun.ticks(printed);
        // The camera is at eyes + (1, -1, -4), looking along +z. use: the mob at z 10 is behind the wall, so
        // the wall at eyes + (1, -1, 8) is faced: yaw atan2(8, 1) - 90, pitch atan2(1, sqrt 65) down.
        // tick: the near mob's face at eyes + (1, -1, 3.7): yaw atan2(3.7, 1) - 90, pitch atan2(1, sqrt 14.69).
        endsWith(printed, ticks.get(0), look("-7.13 pitch 7.07"), ticks.get(1), look("-15.12 pitch 14.62"));
    }
}
