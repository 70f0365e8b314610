// Stand-in for Minecraft's Items (class_1802): the items the mod names, found by their console names; not the real game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only the items listed here, unlike the game's Items, which declares every item of the
 * game.
 */
public class class_1802 {
    public static final Map<String, class_1792> BY_NAME = new LinkedHashMap<>();
    /**
     * Named empty here, while the game's id for this item is air.
     */
    public static final class_1792 field_8162 = add(new class_1792("empty", false));
    public static final class_1792 field_8102 = add(new class_1792("bow", true));
    public static final class_1792 field_8399 = add(new class_1764("crossbow"));
    public static final class_1792 field_8547 = add(new class_1792("trident", true));
    public static final class_1792 field_27070 = add(new class_1792("spyglass", true));
    public static final class_1792 field_8803 = add(new class_1792("egg", false));
    public static final class_1792 field_8543 = add(new class_1792("snowball", false));
    public static final class_1792 field_8634 = add(new class_1792("ender_pearl", false));
    public static final class_1792 field_8449 = add(new class_1792("ender_eye", false));
    public static final class_1792 field_8436 = add(new class_1792("splash_potion", false));
    public static final class_1792 field_8150 = add(new class_1792("lingering_potion", false));
    public static final class_1792 field_49098 = add(new class_1792("wind_charge", false));
    public static final class_1792 field_8287 = add(new class_1792("experience_bottle", false));

    private static class_1792 add(class_1792 item) {
        BY_NAME.put(item.name, item);
        return item;
    }
}
