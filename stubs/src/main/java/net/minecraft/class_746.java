// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player, which sends its look to the server each tick; not the real game.
package net.minecraft;

public class class_746 extends class_742 {
    private final class_634 networkHandler;
    private float lastYaw, lastPitch;

    public class_746(class_1937 world, class_634 networkHandler, double x, double y, double z) {
        super(world, x, y, z);
        this.networkHandler = networkHandler;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_3136();
    }

    /** Sends the look when it changed since the last packet. */
    public void method_3136() {
        if (yaw != lastYaw || pitch != lastPitch) {
            networkHandler.method_52787(new class_2828.class_2831(yaw, pitch, method_24828(), field_5976));
            lastYaw = yaw;
            lastPitch = pitch;
        }
    }
}
