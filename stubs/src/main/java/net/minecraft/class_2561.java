// Stand-in for Minecraft's Text (class_2561): plain text; not the real game.
package net.minecraft;

public interface class_2561 {
    String method_10851();

    static class_2561 method_30163(String string) { return new class_5250(string); }
    static class_5250 method_43470(String string) { return new class_5250(string); }
}
