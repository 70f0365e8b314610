// Stand-in for Minecraft's BlockState (class_2680): a block's (only) state; not the real game.
package net.minecraft;

import java.util.List;

public class class_2680 {
    private final class_2248 block;
    private final class_3610 fluidState;

    class_2680(class_2248 block) {
        this.block = block;
        this.fluidState = new class_3610(block.fluid);
    }

    public boolean method_26215() { return block == class_2246.field_10124; }

    public class_3610 method_26227() { return fluidState; }

    public class_2248 method_26204() { return block; }

    // Outline shape, relative to the block: a full cube for a solid block, nothing otherwise.
    public class_265 method_26218() { return new class_265(block.solid ? List.of(new class_238(0, 0, 0, 1, 1, 1)) : List.of()); }
}
