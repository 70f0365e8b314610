// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): item use by the local player; not the real game.
package net.minecraft;

public class class_636 {
    public void method_2897(class_1657 player) {
        player.method_6075();
    }

    /** Items whose use lasts until release start being used; the others are not taken. */
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!stack.item.heldInUse) return class_1269.field_5811;
        player.method_6019(hand);
        return class_1269.field_5812;
    }
}
