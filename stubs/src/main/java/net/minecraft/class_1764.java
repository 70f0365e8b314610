// Stand-in for Minecraft's CrossbowItem (class_1764); not the real game.
package net.minecraft;

public class class_1764 extends class_1792 {
    public class_1764(String name) {
        super(name, true);
    }

    public static boolean method_7781(class_1799 stack) {
        return stack.charged;
    }
}
