// Stand-in for Minecraft's InGameOverlayRenderer (class_4603): the underwater overlay while the player is under water; not the real game.
package net.minecraft;

public class class_4603 {
    public boolean underwaterDrawn;

    public void method_23067(class_310 client) {
        underwaterDrawn = client.field_1724.method_5777(class_3486.field_15517);
    }
}
