// Stand-in for Minecraft's MatrixStack (class_4587): the render transform, here only the camera's offset; not the real game.
package net.minecraft;

public class class_4587 {
    public final class_243 origin;

    public class_4587(class_243 origin) {
        this.origin = origin;
    }
}
