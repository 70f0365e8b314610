// Stand-in for Minecraft's Camera (class_4184): follows the focused entity's eyes, 4 blocks back in third person, or 0.1 short of the first block behind; not the real game.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4184 {
    private class_1937 area;
    private class_1297 field_18711;
    private class_243 field_18712 = class_243.field_1353;
    private class_2338 blockPos = new class_2338(0, 0, 0);
    // Turns a local (side, up, forward) vector into world space for the current yaw and pitch.
    private Quaternionf field_21518 = new Quaternionf();
    private float yaw, pitch;

    public void method_19321(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.area = area;
        this.field_18711 = focusedEntity;
        setRotation(focusedEntity.method_5705(tickDelta), focusedEntity.method_5695(tickDelta));
        class_243 eye = focusedEntity.method_5836(tickDelta);
        method_19327(eye.field_1352, eye.field_1351, eye.field_1350);
        if (thirdPerson) {
            if (inverseView) setRotation(yaw + 180.0f, -pitch);
            Vector3f back = new Vector3f(0.0f, 0.0f, -4.0f).rotate(field_21518);
            // The camera stops 0.1 short of the first block behind the eyes.
            class_3965 hit = area.method_17742(new class_3959(field_18712, field_18712.method_1031(back.x, back.y, back.z), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, focusedEntity));
            if (hit.method_17783() == class_239.class_240.field_1332) back.mul((float) Math.max(0.0, hit.method_17784().method_1022(field_18712) - 0.1) / 4.0f);
            method_19327(field_18712.field_1352 + back.x, field_18712.field_1351 + back.y, field_18712.field_1350 + back.z);
        }
    }

    private void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
        field_21518.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0.0f);
    }

    protected void method_19327(double x, double y, double z) {
        field_18712 = new class_243(x, y, z);
        blockPos = class_2338.method_49638(field_18712);
    }

    public class_243 method_19326() { return field_18712; }
    public class_2338 method_19328() { return blockPos; }
    public float method_19330() { return yaw; }
    public float method_19329() { return pitch; }

    /** Water when the camera's block holds water and the camera is below its surface. */
    public class_5636 method_19334() {
        class_3610 fluid = area.method_8316(blockPos);
        if (fluid.method_15767(class_3486.field_15517) && field_18712.field_1351 < blockPos.method_10264() + fluid.method_15763(area, blockPos)) {
            return class_5636.field_27886;
        }
        return class_5636.field_27888;
    }
}
