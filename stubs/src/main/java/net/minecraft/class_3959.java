// Stand-in for Minecraft's RaycastContext (class_3959): a ray and what it may hit; not the real game.
package net.minecraft;

public class class_3959 {
    final class_243 start, end;
    final class_3960 shapeType;
    final class_242 fluidHandling;
    final class_1297 entity;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluidHandling = fluidHandling;
        this.entity = entity;
    }

    // Collider shapes: a solid block is a full cube.
    public enum class_3960 {
        field_17558
    }

    public enum class_242 {
        field_1348, field_1347
    }
}
