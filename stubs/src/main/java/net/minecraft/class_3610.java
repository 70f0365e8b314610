// Stand-in for Minecraft's FluidState (class_3610): the fluid in a block, or none; not the real game.
package net.minecraft;

public class class_3610 {
    private final class_3611 fluid;

    class_3610(class_3611 fluid) { this.fluid = fluid; }

    public boolean method_15767(class_6862<class_3611> tag) { return fluid != null && fluid.tags.contains(tag); }

    // A still fluid fills 8/9 of its block, all of it when the same fluid lies above.
    public float method_15763(class_1937 world, class_2338 pos) {
        if (fluid == null) return 0;
        return world.method_8316(pos.method_10086(1)).fluid == fluid ? 1.0f : 8 / 9f;
    }

    public boolean method_15769() { return fluid == null; }
}
