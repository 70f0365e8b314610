package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Issue 5: cave mode and the spyglass switch. The player stands at x 0.5, z 0.5 facing +z with free
 * air behind, so the third-person camera sits 4.0 back at z -3.5 until a zoom-in starts.
 */
class CaveAndSpyglassTest {
    @TempDir Path gameDir;
    /** Stone up to y 51 (surface 52) around a 1x2 tunnel running back; y 40 is 12 under. */
    private static final String DEEP = "fill -5 30 -5 5 51 5 stone;fill 0 40 -4 0 41 0 air;";
    private static final String FLOOR = "fill -5 63 -5 5 63 5 stone;";

    private List<String> ticks(String commands) throws Throwable {
        return GameRun.ticks(GameRun.run(gameDir, commands.split(";")));
    }

    /** The first tick whose camera has come in from 4.0 back, or 0. */
    private int zoomStart(String commands) throws Throwable {
        for (String t : ticks(commands)) if (GameRun.camera(t)[2] > -3.4) return Integer.parseInt(t.split(" ")[1]);
        return 0;
    }

    private static String view(List<String> t, int tick) {
        return GameRun.part(t.get(tick - 1), "perspective") + " " + GameRun.camera(t.get(tick - 1))[2];
    }

    @Test
    void caveModeZoomsInToFirstPersonAndOut25TicksAfterOpenAir() throws Throwable {
        List<String> t = ticks(DEEP + "join 0.5 40 0.5;tick 22;tp 0.5 52 0.5;tick 40");
        // 4 signals: 8 less 4 (depth 12) less 3 (exposure 0), floored at 6; then 0.25 a frame.
        assertEquals("THIRD_PERSON_BACK -3.5", view(t, 5));
        assertEquals("THIRD_PERSON_BACK -3.25", view(t, 6));
        assertEquals("THIRD_PERSON_BACK 0.25", view(t, 20));
        assertEquals("FIRST_PERSON 0.44", view(t, 21));
        // Cave mode holds first person on the surface until the 25th surface tick (47).
        assertEquals("FIRST_PERSON 0.5", view(t, 46));
        assertEquals("THIRD_PERSON_BACK 0.19", view(t, 47));
        assertEquals("THIRD_PERSON_BACK -3.5", view(t, 62));
    }

    @Test
    void aShallowOverhangUnder4BlocksDoesNotCount() throws Throwable {
        // Surface 44: y 41 is 3 under; y 40 is 4 under with 3 signals (1 block above): 15 less 3 = 12.
        assertEquals(26, zoomStart("fill -5 30 -5 5 43 5 stone;fill 0 40 -4 0 42 0 air;join 0.5 41 0.5;tick 14;tp 0.5 40 0.5;tick 13"));
    }

    @Test
    void threeSignalsAreNeededAndDepth12TakesFourTicksOff() throws Throwable {
        // The chimney leaves 3 blocks in the 8 above: 3 signals, 15 less 4 less 3 = 8.
        String chimney = DEEP + "fill 0 41 0 0 45 0 air;";
        assertEquals(8, zoomStart(chimney + "join 0.5 40 0.5;tick 30"));
        // Open 4 blocks each way at foot level: not enclosed either, 2 signals.
        assertEquals(0, zoomStart(chimney + "fill -4 40 -4 4 40 4 air;join 0.5 40 0.5;tick 30"));
    }

    @Test
    void aStructureOrGeodeBlockAloneOrSpawnerWithMossyCobblestoneNearTheSurface() throws Throwable {
        // A feature forces 4 signals: 8 ticks, no reduction at depth 0 and exposure 1.
        for (String near : List.of("structure minecraft:stronghold -5 60 -5 5 70 5", "fill 4 68 4 4 68 4 amethyst_block",
                "fill 0 64 4 0 64 4 spawner;fill -4 60 4 -4 60 4 mossy_cobblestone")) {
            assertEquals(8, zoomStart(FLOOR + near + ";join 0.5 64 0.5;tick 30"), near);
        }
        // Beyond the scan radius of 4, and a spawner alone.
        for (String near : List.of("fill 5 64 4 5 64 4 amethyst_block", "fill 0 64 4 0 64 4 spawner")) {
            assertEquals(0, zoomStart(FLOOR + near + ";join 0.5 64 0.5;tick 30"), near);
        }
    }

    @Test
    void spyglassUseGivesFirstPersonAndReleaseTheSavedThirdPerson() throws Throwable {
        List<String> t = ticks(FLOOR + "join 0.5 64 0.5;tick;hold spyglass;use;tick;release;tick");
        assertEquals("THIRD_PERSON_BACK -3.5", view(t, 1));
        assertEquals("FIRST_PERSON 0.5", view(t, 2));
        assertEquals("THIRD_PERSON_BACK -3.5", view(t, 3));
    }

    @Test
    void spyglassReleaseKeepsFirstPersonWhenUsedFromFirstPerson() throws Throwable {
        // Looking up past -60 gives first person locked for 20 frames; used from there, first person is saved.
        List<String> t = ticks(FLOOR + "join 0.5 64 0.5;look 0 -70;tick;hold spyglass;use;tick;look 0 0;release;tick");
        assertEquals(List.of("FIRST_PERSON", "FIRST_PERSON", "FIRST_PERSON"), t.stream().map(l -> GameRun.part(l, "perspective")).toList());
    }
}
