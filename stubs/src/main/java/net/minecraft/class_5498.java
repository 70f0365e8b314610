// Stand-in for Minecraft's Perspective (class_5498); not the real game.
package net.minecraft;

public enum class_5498 {
    field_26664,
    field_26665,
    field_26666;

    public boolean method_31034() { return this == field_26664; }

    @Override
    public String toString() {
        return this == field_26664 ? "FIRST_PERSON" : this == field_26665 ? "THIRD_PERSON_BACK" : "THIRD_PERSON_FRONT";
    }
}
