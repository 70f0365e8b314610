// Stand-in for Minecraft's Block (class_2248): a named block, solid or not, maybe holding a fluid; not the real game.
package net.minecraft;

public class class_2248 {
    public final String name;
    public final boolean solid;
    final class_3611 fluid;
    private final class_2680 defaultState;

    class_2248(String name, boolean solid, class_3611 fluid) {
        this.name = name;
        this.solid = solid;
        this.fluid = fluid;
        this.defaultState = new class_2680(this);
    }

    public class_2680 method_9564() { return defaultState; }

    @Override
    public String toString() { return name; }
}
