// Stand-in for Minecraft's ActionResult (class_1269): whether an interaction was taken; not the real game.
package net.minecraft;

public interface class_1269 {
    class_1269 field_5812 = () -> true;
    class_1269 field_5811 = () -> false;

    boolean method_23665();
}
