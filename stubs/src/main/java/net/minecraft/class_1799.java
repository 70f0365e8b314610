// Stand-in for Minecraft's ItemStack (class_1799): an item, and for a crossbow whether it is charged; not the real game.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162);
    public final class_1792 item;
    public boolean charged;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_31574(class_1792 item) { return this.item == item; }
    public boolean method_7960() { return item == class_1802.field_8162; }

    /** Console names: an item's name, or charged_crossbow. */
    public static class_1799 parse(String name) {
        boolean charged = name.equals("charged_crossbow");
        class_1792 item = class_1802.BY_NAME.get(charged ? "crossbow" : name);
        if (item == null) return null;
        class_1799 stack = new class_1799(item);
        stack.charged = charged;
        return stack;
    }
}
