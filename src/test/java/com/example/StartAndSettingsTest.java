/*
 * Runs the game through GameRun with scripted console commands and checks what it prints: the
 * startup log line, the perspective after joining, and the settings screen that key 79 opens.
 * values() reads the numbers from the last screen dump in the output. The settings file in the
 * game directory's config folder is read back after clicks, or written before a run to test
 * loading.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 2: the mod loads, switches to third person on join, and its settings screen reads and writes the settings file. */
class StartAndSettingsTest {
    /**
     * JUnit gives each test a new empty directory, so the settings file is absent until a test
     * writes it; the last test reuses its directory across several runs.
     */
    @TempDir Path gameDir;

    /** Values in the screen's printed order: Distance, Vertical, Horizontal, Outline R, G, B, A. */
    private static List<String> values(String printed) {
        // Cutting at the last screen dump keeps earlier screens out; with no screen printed,
        // lastIndexOf gives -1 and substring throws.
        String screen = printed.substring(printed.lastIndexOf("screen \""));
        // Only value lines match, not labels such as "Distance (X):"; a line like `  text "-1.0"
        // 300 85` yields "-1.0".
        return screen.lines().filter(line -> line.matches("  text \"-?\\d+\\.\\d\" \\d+ \\d+")).map(line -> line.split("\"")[1]).toList();
    }

    @Test
    void startLoadsTheModAndTheOKeyOpensTheScreen() throws Throwable {
        String printed = GameRun.run(gameDir, "join 0 64 0", "key 79", "tick");
        // The log line must come before any command output.
        assertTrue(printed.startsWith("[INFO] third-person-camera - Hello Fabric world!"), printed);
        assertTrue(printed.contains("screen \"3rd Person Camera Config\""), printed);
        for (String label : List.of("Distance (X):", "Vertical (Y):", "Horizontal (Z):", "Outline R:", "Outline G:", "Outline B:", "Outline A:")) {
            assertTrue(printed.contains("text \"" + label + "\""), label);
        }
        assertEquals(List.of("0.0", "0.0", "0.0", "0.0", "1.0", "0.0", "0.4"), values(printed));
    }

    @Test
    void thirdPersonBackAfterJoining() throws Throwable {
        String printed = GameRun.run(gameDir, "tick", "join 0 64 0", "tick");
        assertEquals("THIRD_PERSON_BACK", GameRun.part(GameRun.ticks(printed).get(1), "perspective"));
    }

    @Test
    void buttonsChangeAndSaveTheSettingsColoursClampedOffsetsNot() throws Throwable {
        // Distance +, +; Vertical - twice; Outline R -; Outline G +; then Done.
        String printed = GameRun.run(gameDir, "join 0 64 0", "key 79", "tick",
                "click 510 55", "click 510 55", "click 330 85", "click 330 85", "click 330 145", "click 510 175", "tick",
                "click 420 455", "tick", "key 79", "tick", "key 256", "tick");
        List<String> ticks = GameRun.ticks(printed);
        // The text between the second and third state lines holds the screen printed after the six
        // clicks.
        String afterClicks = printed.substring(printed.indexOf(ticks.get(1)), printed.indexOf(ticks.get(2)));
        // Two Distance presses give 1.0 (0.5 a press) and Vertical goes below zero, but R stays
        // 0.0 and G stays 1.0 at their limits.
        assertEquals(List.of("1.0", "-1.0", "0.0", "0.0", "1.0", "0.0", "0.4"), values(afterClicks));
        String json = Files.readString(gameDir.resolve("config/third-person-camera.json"));
        assertTrue(json.contains("\"xOffset\": 1.0"), json);
        assertTrue(json.contains("\"yOffset\": -1.0"), json);
        // Done and Escape each close the screen back to none.
        assertFalse(printed.substring(printed.indexOf(ticks.get(2))).startsWith(ticks.get(2) + "\nscreen"), printed);
        // Escape likewise leaves nothing after the final state line.
        assertTrue(printed.endsWith(ticks.get(4) + "\n"), printed);
    }

    @Test
    void savedValuesShowOnANewStartAndAnAbsentEmptyOrMalformedFileKeepsTheDefaults() throws Throwable {
        List<String> defaults = List.of("0.0", "0.0", "0.0", "0.0", "1.0", "0.0", "0.4");
        assertEquals(defaults, values(GameRun.run(gameDir, "join 0 64 0", "key 79", "tick")));
        Path file = gameDir.resolve("config/third-person-camera.json");
        // An empty file and a truncated object each leave the defaults.
        for (String text : List.of("", "{\"xOffset\": 2.5,")) {
            Files.writeString(file, text);
            assertEquals(defaults, values(GameRun.run(gameDir, "join 0 64 0", "key 79", "tick")));
        }
        Files.writeString(file, "{\"xOffset\": 2.5, \"zOffset\": -1.0, \"outlineB\": 0.7}");
        // Keys absent from the file keep their defaults, so G stays 1.0 and A 0.4.
        assertEquals(List.of("2.5", "0.0", "-1.0", "0.0", "1.0", "0.7", "0.4"), values(GameRun.run(gameDir, "join 0 64 0", "key 79", "tick")));
    }
}
