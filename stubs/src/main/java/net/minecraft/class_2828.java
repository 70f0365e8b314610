// Stand-in for Minecraft's PlayerMoveC2SPacket (class_2828): the player's look sent to the server; not the real game.
package net.minecraft;

/**
 * Carries no position, unlike the game's packet, which also holds x, y, z and which parts changed.
 */
public abstract class class_2828 implements class_2596<Object> {
    public final float yaw, pitch;
    public final boolean onGround, horizontalCollision;

    protected class_2828(float yaw, float pitch, boolean onGround, boolean horizontalCollision) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        this.horizontalCollision = horizontalCollision;
    }

    public static class class_2831 extends class_2828 {
        public class_2831(float yaw, float pitch, boolean onGround, boolean horizontalCollision) {
            super(yaw, pitch, onGround, horizontalCollision);
        }

        @Override
        public String toString() {
            return String.format("LookAndOnGround yaw %.2f pitch %.2f onGround %b", yaw, pitch, onGround);
        }
    }
}
