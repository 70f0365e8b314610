// Stand-in for Minecraft's CameraSubmersionType (class_5636); not the real game.
package net.minecraft;

public enum class_5636 {
    field_27886,
    field_27888;

    @Override
    public String toString() {
        return this == field_27886 ? "WATER" : "NONE";
    }
}
