// Stand-in for Minecraft's IntegratedServer (class_1132): the singleplayer server of one world; not the real game.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    private final class_3218 world;

    public class_1132(class_3218 world) { this.world = world; }

    @Override
    public class_3218 method_3847(class_5321<class_1937> key) { return world.method_27983().equals(key) ? world : null; }
}
