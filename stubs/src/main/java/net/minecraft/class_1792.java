// Stand-in for Minecraft's Item (class_1792): an item kind with a name and whether its use lasts until release; not the real game.
package net.minecraft;

public class class_1792 {
    public final String name;
    public final boolean heldInUse;

    public class_1792(String name, boolean heldInUse) {
        this.name = name;
        this.heldInUse = heldInUse;
    }
}
