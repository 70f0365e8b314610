// Stand-in for Minecraft's MinecraftServer: a server holding worlds; not the real game.
package net.minecraft.server;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public abstract class MinecraftServer {
    public abstract class_3218 method_3847(class_5321<class_1937> key);
}
