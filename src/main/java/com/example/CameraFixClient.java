/*
 * Keeps static, client-only camera state that other classes read and write, plus two stateless
 * queries built on it. shouldRenderCrosshair decides from the player's main-hand, off-hand and
 * in-use item stacks whether the crosshair shows, returning at the first match.
 * getCameraCrosshairTarget casts a block ray from the camera's own position, along the camera's
 * angles or along anchorYaw and anchorPitch while isAiming is set. It then searches for an entity
 * no farther than that block hit and prefers it. CaveDetector sets inCaveMode and the two
 * transition flags here.
 */
package com.example;

import com.example.mixin.client.CameraAccessor;

import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1764;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4184;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class CameraFixClient {
    public static double lastThirdPersonLen;
    
    public static boolean perspectiveApplied = false;
    /**
     * Set to true by CaveDetector.updateState when a cave has been confirmed long enough but the
     * perspective is not yet method_31034; cave mode is not entered in that case.
     */
    public static boolean transitioningToFirst = false;
    /**
     * Set to true by CaveDetector.updateState when it leaves cave mode and switches the
     * perspective to class_5498.field_26665.
     */
    public static boolean transitioningToThird = false;
    public static boolean autoFirstPerson = false;
    /**
     * Mirrors CaveDetector's own currentlyInCaveMode; updateState sets and clears both together.
     */
    public static boolean inCaveMode = false;
    
    public static int autoPerspectiveLockTicks = 0;
    public static int autoRevertStableTicks = 0;
    
    // Aiming state and the view angles anchored while aiming
    public static boolean isAiming = false;
    /**
     * Read by getCameraCrosshairTarget only while isAiming is true, where they replace the
     * camera's yaw and pitch.
     */
    public static float anchorYaw = 0;
    public static float anchorPitch = 0;

    /**
     * Determines if the crosshair should be rendered on screen
     * @param player The current player entity
     * @return true if crosshair should be visible
     */
    public static boolean shouldRenderCrosshair(class_1657 player) {
        if (player == null) return false;
        // field_8102 in the main hand shows the crosshair at once; in the off hand it counts only
        // while it is the in-use stack, which is checked at the end.
        if (player.method_6047().method_31574(class_1802.field_8102)) return true;

        // field_8399 counts only when class_1764.method_7781 is also true for that same stack, so
        // an uncharged one in either hand falls through to the other checks.
        boolean hasChargedMainHand =
                player.method_6047().method_31574(class_1802.field_8399) && class_1764.method_7781(player.method_6047());
        boolean hasChargedOffHand =
                player.method_6079().method_31574(class_1802.field_8399) && class_1764.method_7781(player.method_6079());
        if (hasChargedMainHand || hasChargedOffHand) return true;

        // The same eight items are tested in the main hand here and in the off hand below; any one
        // match returns true.
        if (player.method_6047().method_31574(class_1802.field_8803)) return true;
        if (player.method_6047().method_31574(class_1802.field_8543)) return true;
        if (player.method_6047().method_31574(class_1802.field_8634)) return true;
        if (player.method_6047().method_31574(class_1802.field_8449)) return true;
        if (player.method_6047().method_31574(class_1802.field_8436)) return true;
        if (player.method_6047().method_31574(class_1802.field_8150)) return true;
        if (player.method_6047().method_31574(class_1802.field_49098)) return true;
        if (player.method_6047().method_31574(class_1802.field_8287)) return true;

        if (player.method_6079().method_31574(class_1802.field_8803)) return true;
        if (player.method_6079().method_31574(class_1802.field_8543)) return true;
        if (player.method_6079().method_31574(class_1802.field_8634)) return true;
        if (player.method_6079().method_31574(class_1802.field_8449)) return true;
        if (player.method_6079().method_31574(class_1802.field_8436)) return true;
        if (player.method_6079().method_31574(class_1802.field_8150)) return true;
        if (player.method_6079().method_31574(class_1802.field_49098)) return true;
        if (player.method_6079().method_31574(class_1802.field_8287)) return true;

        // Past this point nothing held in either hand matched, so the remaining items count only
        // while method_6115 reports an item in use.
        if (!player.method_6115()) return false;

        // Items that only count while actively in use
        if (player.method_6030().method_31574(class_1802.field_8102)) return true;
        if (player.method_6030().method_31574(class_1802.field_8547)) return true;

        return false;
    }

    /**
     * Performs a raycast to find what the camera is looking at in third person mode
     * @param mc MinecraftClient instance
     * @param player Player entity
     * @param maxDistance Maximum raycast distance
     * @return the entity hit if any, otherwise the block hit; null if the client or camera isn't available
     */
    public static class_239 getCameraCrosshairTarget(class_310 mc, class_746 player, double maxDistance) {
        if (mc == null || mc.field_1687 == null || mc.field_1773 == null) return null;

        class_4184 camera = mc.field_1773.method_19418();
        if (camera == null) return null;

        // The ray starts at the camera position read through CameraAccessor, not at the player, so
        // the result follows what the camera itself faces.
        class_243 cameraPos = ((CameraAccessor) camera).thirdPersonCamera$getPos();

        // Use the anchored angles while aiming
        float raycastYaw = isAiming ? anchorYaw : camera.method_19330();
        float raycastPitch = isAiming ? anchorPitch : camera.method_19329();

        // The angles become a unit vector; end lies maxDistance along it from the camera, so a
        // maxDistance of 20 puts end 20 blocks along the view.
        class_243 viewDir = class_243.method_1030(raycastPitch, raycastYaw).method_1029();
        class_243 end = cameraPos.method_1019(viewDir.method_1021(maxDistance));

        class_3965 blockHit = mc.field_1687.method_17742(new class_3959(
                cameraPos, end,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player
        ));

        double maxDistSq = maxDistance * maxDistance;
        // The squared block distance bounds the entity search: with maxDistance 20 and a block hit
        // 6 blocks away it is 36, otherwise it is 400, the full range squared.
        double blockDistSq = (blockHit != null && blockHit.method_17783() != class_239.class_240.field_1333)
                ? cameraPos.method_1025(blockHit.method_17784())
                : maxDistSq;

        // Only candidates that are non-null, pass method_5805 and method_5863, and fail
        // method_7325 can be returned.
        Predicate<class_1297> predicate = e -> e != null && e.method_5805() && !e.method_7325() && e.method_5863();
        // Use camera view direction for box expansion, not player look direction
        class_238 box = player.method_5829().method_18804(viewDir.method_1021(maxDistance)).method_1014(1.0);

        // blockDistSq is passed as the distance limit, so an entity farther than the block hit is
        // not returned and the block result wins.
        class_3966 entityHit = class_1675.method_18075(
                player,
                cameraPos,
                end,
                box,
                predicate,
                blockDistSq
        );

        // An entity hit takes priority; blockHit may still be of type
        // class_239.class_240.field_1333 when the ray struck nothing.
        return entityHit != null ? entityHit : blockHit;
    }
}
