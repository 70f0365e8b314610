// Stand-in for Minecraft's Blocks (class_2246): the blocks the stand-in game knows; not the real game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2246 {
    /**
     * Only the blocks added here exist, unlike the game, which keeps every block in its registry.
     */
    private static final Map<String, class_2248> BY_NAME = new HashMap<>();
    public static final class_2248 field_10124 = add("air", false, null);
    public static final class_2248 field_10340 = add("stone", true, null);
    public static final class_2248 field_10382 = add("water", false, new class_3611(class_3486.field_15517));
    public static final class_2248 field_27159 = add("amethyst_block", true, null);
    public static final class_2248 field_27160 = add("budding_amethyst", true, null);
    public static final class_2248 field_27114 = add("calcite", true, null);
    public static final class_2248 field_29032 = add("smooth_basalt", true, null);
    public static final class_2248 field_10260 = add("spawner", true, null);
    public static final class_2248 field_9989 = add("mossy_cobblestone", true, null);

    private class_2246() {}

    private static class_2248 add(String name, boolean solid, class_3611 fluid) {
        class_2248 block = new class_2248(name, solid, fluid);
        BY_NAME.put(name, block);
        return block;
    }

    // The block with that console name, or null.
    public static class_2248 byName(String name) { return BY_NAME.get(name); }
}
