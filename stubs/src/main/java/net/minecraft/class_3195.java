// Stand-in for Minecraft's Structure (class_3195): a kind of structure, by id; not the real game.
package net.minecraft;

public class class_3195 {
    public final class_2960 id;

    class_3195(class_2960 id) { this.id = id; }
}
