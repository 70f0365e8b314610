package com.example;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import standin.loader.Launcher;

/**
 * Starts the stand-in game through the launcher, types commands into its console and reads what it prints.
 */
final class GameRun {
    private GameRun() {}

    static String run(Path gameDir, String... commands) throws Throwable {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Launcher.main(new String[] {"--gameDir", gameDir.toString()});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** The state lines, one a tick. */
    static List<String> ticks(String printed) {
        return Arrays.stream(printed.split("\n")).filter(line -> line.startsWith("tick ")).toList();
    }

    /** A part of a state line, e.g. part(line, "camera") gives "0.000 65.620 -4.000". */
    static String part(String tickLine, String name) {
        for (String part : tickLine.split(" \\| ")) {
            if (part.startsWith(name + " ")) return part.substring(name.length() + 1);
        }
        throw new AssertionError("no " + name + " in " + tickLine);
    }

    /** The camera position of a state line. */
    static double[] camera(String tickLine) {
        return Arrays.stream(part(tickLine, "camera").split(" ")).mapToDouble(Double::parseDouble).toArray();
    }
}
