// Stand-in for Minecraft's ClientCommonNetworkHandler (class_8673): keeps each sent packet for the console to print; not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_8673 {
    public final List<class_2596<?>> sent = new ArrayList<>();

    public void method_52787(class_2596<?> packet) {
        sent.add(packet);
    }
}
