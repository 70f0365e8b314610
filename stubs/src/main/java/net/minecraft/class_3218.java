// Stand-in for Minecraft's ServerWorld (class_3218): a world with placed structures; not the real game.
package net.minecraft;

public class class_3218 extends class_1937 {
    private final class_5138 structures = new class_5138();

    public class_3218() {}

    public class_3218(class_1937 shared) { super(shared); }

    public class_5138 method_27056() { return structures; }

    // Records a start of the structure over the box; false when the id is not registered.
    public boolean placeStructure(class_2960 id, class_2338 min, class_2338 max) {
        class_3195 structure = method_30349().method_46759(class_7924.field_41246).orElseThrow().method_63535(id);
        if (structure == null) return false;
        structures.starts.add(new class_3449(structure, min, max));
        return true;
    }
}
