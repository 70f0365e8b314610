package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 3: CameraMixin places the third-person camera and switches to first person when squeezed. */
class CameraPlacementTest {
    @TempDir Path gameDir;

    static final String FLOOR = "fill -10 63 -10 10 63 10 stone", WALL = "fill -3 64 -2 3 67 -2 ";

    private List<String> run(String config, String... commands) throws Throwable {
        if (config != null) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/third-person-camera.json"), config);
        }
        return GameRun.ticks(GameRun.run(gameDir, commands));
    }

    /** Camera coordinate (0 x, 1 y, 2 z) as printed, at each of the given ticks. */
    private static List<String> cam(List<String> ticks, int axis, int... n) {
        return Arrays.stream(n).mapToObj(i -> GameRun.part(ticks.get(i - 1), "camera").split(" ")[axis]).toList();
    }

    /** First letter of the perspective, one a tick: T third person, F first. */
    private static String views(List<String> ticks) {
        return ticks.stream().map(t -> GameRun.part(t, "perspective").substring(0, 1)).collect(Collectors.joining());
    }

    @Test
    void j5CameraRestsFourBehindTheEyesAndOffsetsMoveItAlongTheView() throws Throwable {
        List<String> t = run(null, FLOOR, "join 0 64 0", "tick 40");
        assertEquals("0.000 65.620 -4.000", GameRun.part(t.get(39), "camera"));
        // Yaw 90 looks toward -x: 4 back is +x, Distance 1 forward, Horizontal -0.5 on the side (+z here).
        t = run("{\"xOffset\": 1.0, \"yOffset\": 0.5, \"zOffset\": -0.5}", FLOOR, "join 0 64 0", "look 90 0", "tick 40");
        assertEquals("3.000 66.120 -0.500", GameRun.part(t.get(39), "camera"));
    }

    @Test
    void j5NearAWallTheCameraLiftsOverTheHeadAndTheSideShiftFades() throws Throwable {
        List<String> t = run("{\"zOffset\": 1.0}", FLOOR, "fill -5 64 -2 5 68 -2 stone", "join 0.5 64 0.5", "tick",
                "fill -5 64 -2 5 68 -2 air", "tick 60");
        // The game's camera stops 0.1 short of the wall, 1.4 back: the side shift fades to ((1.4 - 0.5) / 2.5)^2
        // = 0.1296 and the lift is 0.9 * ((2.8 - 1.4) / 2.8)^2 = 0.225. That point (length 1.424) leaves the
        // 0.1125 box in the wall, so it backs off 0.15 along the way: 1.274 / 1.424 of (0.1296, 0.225, -1.4).
        assertEquals("0.616 65.821 -0.753", GameRun.part(t.get(0), "camera"));
        // Without the wall: 4 back, full side shift, no lift.
        assertEquals("1.500 65.620 -3.500", GameRun.part(t.get(60), "camera"));
    }

    @Test
    void j6SqueezedUnderACeilingSwitchesToFirstPersonAtOnceAndBackAfterLockAndClearFrames() throws Throwable {
        List<String> t = run(null, FLOOR, "fill -5 66 -5 5 66 5 stone", "fill -5 64 -1 5 65 -1 stone", "join 0.5 64 0.5",
                "tick 2", "fill -5 64 -1 5 66 5 air", "tick 20");
        // Lifted into the ceiling, the camera is pulled into the player's box: first person from tick 1;
        // after 10 locked and 6 clear frames, third person on tick 17.
        assertEquals("F".repeat(16) + "T".repeat(6), views(t));
        // The zoom-out starts at the eyes, 0.25 a frame.
        assertEquals(List.of("0.500", "0.250", "0.000"), cam(t, 2, 17, 18, 19));
    }

    @Test
    void collisionBacksOffByTheMarginOnEveryRingRayAndLiftsWhenPulledIn() throws Throwable {
        // The wall starts 0.25 aside of the eyes: the game's camera, straight back, passes it; only the mod's
        // outer ring (0.3 aside) meets it.
        String side = "fill 1 64 -2 3 67 -2 ";
        List<String> t = run(null, FLOOR, "join 0.75 64 0", "tick", side + "stone", "tick 18", side + "air",
                "fill 1 64 -3 3 67 -3 stone", "tick", "fill 0 66 -1 0 66 -1 stone", "tick");
        // Face 1 behind: sqrt(1 * 1 + 0.3 * 0.3) - 0.2 margin at once; then 2 behind, the length grows 0.05 a frame.
        assertEquals(List.of("-0.844", "-0.844", "-0.894", "-0.944"), cam(t, 2, 2, 19, 20, 21));
        // Lift 0.6 * (1 - 0.894 / (sqrt(2 * 2 + 0.3 * 0.3) - 0.2)); then a block above at y 66 leaves 0.38 - 0.2.
        assertEquals(List.of("65.620", "65.926", "65.800"), cam(t, 1, 19, 20, 21));
    }

    @Test
    void lengthMovesByFixedStepsSlowerWhileAiming() throws Throwable {
        List<String> t = run(null, FLOOR, "join 0 64 0", "tick", WALL + "stone", "tick 3", WALL + "air", "tick 2",
                "hold bow", "tick 20", WALL + "stone", "tick 2", WALL + "air", "tick", "hold empty", "tick");
        // With the wall 1 behind, 4 shrank 3 * 0.18 toward the lifted point about 1 away, then grows 0.05 a frame;
        // a bow caps it at 2, 0.08 in and 0.04 out (1.84 after two frames at the wall); without it 0.05 again.
        assertEquals(List.of("-3.510", "-3.560", "-3.480", "-2.040", "-2.000", "-1.880", "-1.930"), cam(t, 2, 5, 6, 7, 25, 26, 29, 30));
    }

    @Test
    void offsetsEaseOutOverSixFramesAbovePitch75AndBackIn() throws Throwable {
        List<String> t = run("{\"zOffset\": 1.0}", FLOOR, "join 0 64 0", "look 0 75", "tick", "look 0 80", "tick 7", "look 0 0", "tick");
        // Horizontal 1 is +x at yaw 0, times the blend: full at 75, then 0.18 a frame.
        assertEquals(List.of("1.000", "0.820", "0.640", "0.460", "0.280", "0.100", "0.000", "0.000", "0.180"),
                cam(t, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9));
    }

    @Test
    void lookUpLocks20FramesAndRevertNeedsSixFramesInARowWith135Clear() throws Throwable {
        List<String> t = run(null, FLOOR, WALL + "stone", "join 0 64 0.6", "tick", "look 0 -60", "tick", "look 0 -70", "tick",
                "look 0 0", "tick 25", "tp 0 64 0.5", "tick", "tp 0 64 0.6", "tick 5", "look 0 -70", "tick", "look 0 0", "tick 6");
        // -60 is not steeper than -60. From tick 3: 20 locked frames, 5 clear (wall 1.6 behind the eyes,
        // 1.4 after the margin), one at 1.3 that restarts the count, 5 clear, one looking up, 6 clear.
        assertEquals("TT" + "F".repeat(38) + "T", views(t));
    }
}
