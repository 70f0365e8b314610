// Stand-in for Minecraft's ClientWorld (class_638): the world as the client sees it; not the real game.
package net.minecraft;

public class class_638 extends class_1937 {
    // In singleplayer: the same blocks as the server's world.
    public class_638(class_1937 shared) { super(shared); }
}
