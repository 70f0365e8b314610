// Stand-in for Minecraft's KeyBinding (class_304): counts presses of its key until they are taken; not the real game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, class_304> BY_CODE = new HashMap<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    /** Joins a binding to the game's key bindings, so a press of its key reaches it. */
    public static void register(class_304 binding) {
        BY_CODE.put(binding.code, binding);
    }

    /** Returns whether a binding took the press. */
    public static boolean onKeyPressed(int code) {
        class_304 binding = BY_CODE.get(code);
        if (binding == null) return false;
        binding.timesPressed++;
        return true;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
