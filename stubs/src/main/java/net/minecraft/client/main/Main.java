// Stand-in for Minecraft's client main: reads console commands in place of window, keyboard, mouse and world, and prints what the player would see; not the real game.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.stream.Collectors;

import net.minecraft.class_1132;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2596;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;

public class Main {
    private final class_310 client = new class_310();
    private final class_3218 serverWorld = new class_3218();
    private final class_638 world = new class_638(serverWorld);
    private final PrintStream out = System.out;
    private boolean adventure;
    private int ticks;

    public static void main(String[] args) throws IOException {
        new Main().run(new BufferedReader(new InputStreamReader(System.in)));
    }

    private void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            String[] a = line.trim().split("\\s+");
            if (a[0].isEmpty()) continue;
            try {
                command(a);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                out.println("error: " + line.trim() + ": " + e.getMessage());
            }
            printPackets();
        }
    }

    private void command(String[] a) {
        class_746 player = client.field_1724;
        if (player == null && !a[0].matches("fill|structure|spawn|join|gamemode|key|click|tick")) {
            throw new IllegalArgumentException("join first");
        }
        switch (a[0]) {
            case "fill" -> {
                class_2248 block = class_2246.byName(a[7]);
                if (block == null) throw new IllegalArgumentException("unknown block " + a[7]);
                for (class_2338 pos : class_2338.method_10097(blockPos(a, 1), blockPos(a, 4))) {
                    world.method_8501(pos, block.method_9564());
                }
            }
            case "structure" -> {
                if (!serverWorld.placeStructure(class_2960.method_60654(a[1]), blockPos(a, 2), blockPos(a, 5))) {
                    throw new IllegalArgumentException("unknown structure " + a[1]);
                }
            }
            case "spawn" -> world.entities.add(new class_1309(world, num(a, 1), num(a, 2), num(a, 3)));
            case "join" -> {
                client.server = new class_1132(serverWorld);
                client.networkHandler = new class_634();
                client.field_1687 = world;
                client.field_1724 = new class_746(world, client.networkHandler, num(a, 1), num(a, 2), num(a, 3));
                client.field_1724.allowModifyWorld = !adventure;
            }
            case "tp" -> {
                player.x = num(a, 1);
                player.y = num(a, 2);
                player.z = num(a, 3);
            }
            case "look" -> {
                player.method_36456((float) num(a, 1));
                player.method_36457((float) num(a, 2));
            }
            case "mouse" -> player.method_5872(num(a, 1), num(a, 2));
            case "hold" -> {
                class_1799 stack = class_1799.parse(a[1]);
                if (stack == null) throw new IllegalArgumentException("unknown item " + a[1]);
                if (a.length > 2 && a[2].equals("offhand")) player.offHand = stack;
                else player.mainHand = stack;
                player.method_6075();
            }
            // Only item use is tried here, main hand and then off hand. Minecraft's doItemUse
            // first tries the entity or block under the crosshair with each hand.
            case "use" -> {
                if (!client.interactionManager.method_2919(player, class_1268.field_5808).method_23665()) {
                    client.interactionManager.method_2919(player, class_1268.field_5810);
                }
            }
            case "release" -> {
                if (player.method_6115()) client.interactionManager.method_2897(player);
            }
            case "key" -> client.onKey(Integer.parseInt(a[1]));
            case "click" -> {
                if (client.field_1755 != null) client.field_1755.method_25402(num(a, 1), num(a, 2), 0);
            }
            case "gamemode" -> {
                if (!a[1].matches("survival|adventure")) throw new IllegalArgumentException("survival or adventure");
                adventure = a[1].equals("adventure");
                if (player != null) player.allowModifyWorld = !adventure;
            }
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) tick();
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private void tick() {
        ticks++;
        client.method_1574();
        if (client.field_1724 == null) {
            out.println("tick " + ticks + " | not joined");
            return;
        }
        class_332 context = new class_332();
        // One frame is rendered after each tick here. Minecraft renders frames on their own
        // schedule, between and across its ticks.
        client.field_1773.render(context);
        class_4184 camera = client.field_1773.method_19418();
        class_243 pos = camera.method_19326();
        out.printf("tick %d | perspective %s | camera %.3f %.3f %.3f | yaw %.2f pitch %.2f | submersion %s | crosshair %s | outline %s | outlined [%s] | overlay %s%n",
                ticks, client.field_1690.method_31044(), pos.field_1352, pos.field_1351, pos.field_1350,
                camera.method_19330(), camera.method_19329(), client.field_1773.submersion,
                client.inGameHud.crosshairDrawn ? "yes" : "no",
                client.worldRenderer.blockOutline == null ? "none" : client.worldRenderer.blockOutline,
                client.worldRenderer.outlined.stream().map(class_1297::describe).collect(Collectors.joining(", ")),
                client.overlayRenderer.underwaterDrawn ? "yes" : "no");
        printPackets();
        if (client.field_1755 != null) {
            out.println("screen \"" + client.field_1755.field_22785.method_10851() + "\"");
            for (String drawn : context.drawn) out.println("  " + drawn);
        }
    }

    private void printPackets() {
        if (client.networkHandler == null) return;
        for (class_2596<?> packet : client.networkHandler.sent) out.println("packet " + packet);
        client.networkHandler.sent.clear();
    }

    private static double num(String[] a, int i) {
        return Double.parseDouble(a[i]);
    }

    private static class_2338 blockPos(String[] a, int i) {
        return new class_2338(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }
}
