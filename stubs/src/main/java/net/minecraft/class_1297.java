// Stand-in for Minecraft's Entity (class_1297): position, rotation and box of a thing in the world; not the real game.
package net.minecraft;

public class class_1297 {
    public class_1937 world;
    public double x, y, z;
    public float yaw, pitch, headYaw;
    public float width = 0.6f, height = 1.8f, eyeHeight = 1.62f;
    public boolean field_5976;
    public String name = "entity";
    private boolean onGround;

    public class_1297(class_1937 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // The stand-in renders every frame at the end of a tick, so interpolated and current values agree.
    public float method_5705(float tickDelta) { return yaw; }
    public float method_5695(float tickDelta) { return pitch; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public void method_5847(float headYaw) { this.headYaw = headYaw; }

    public class_243 method_5836(float tickDelta) { return method_33571(); }
    public class_243 method_33571() { return new class_243(x, y + eyeHeight, z); }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public class_2338 method_24515() { return class_2338.method_49638(new class_243(x, y, z)); }
    public boolean method_24828() { return onGround; }

    public boolean method_5777(class_6862<class_3611> tag) {
        class_243 eye = method_33571();
        class_2338 pos = class_2338.method_49638(eye);
        class_3610 fluid = world.method_8316(pos);
        return fluid.method_15767(tag) && eye.field_1351 < pos.method_10264() + fluid.method_15763(world, pos);
    }

    /**
     * Always true in this stub, whereas Minecraft's Entity reports a removed entity as not alive.
     */
    public boolean method_5805() { return true; }
    public boolean method_7325() { return false; }
    public boolean method_5863() { return false; }

    /**
     * This stub's tick only tests a 0.01-high box under the feet to set the on-ground flag;
     * Minecraft's tick does far more.
     */
    public void method_5773() {
        onGround = world.method_20812(this, new class_238(x - width / 2, y - 0.01, z - width / 2, x + width / 2, y, z + width / 2)).iterator().hasNext();
    }

    public void method_5872(double cursorDeltaX, double cursorDeltaY) {
        yaw += (float) cursorDeltaX * 0.15f;
        pitch = class_3532.method_15363(pitch + (float) cursorDeltaY * 0.15f, -90.0f, 90.0f);
    }

    public String describe() {
        return String.format("%s@%.2f,%.2f,%.2f", name, x, y, z);
    }
}
