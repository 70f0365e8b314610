// Stand-in for Minecraft's FluidTags (class_3486): the water tag; not the real game.
package net.minecraft;

public final class class_3486 {
    public static final class_6862<class_3611> field_15517 = new class_6862<>(class_2960.method_60654("water"));

    private class_3486() {}
}
