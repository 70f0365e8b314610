/*
 * Repositions the third-person camera after each update and hands control between third and first
 * person. While the player is aiming, the head injection stores the camera's yaw and pitch once in
 * CameraFixClient, and both redirects feed those stored angles into the update instead of the
 * entity's. The return injection builds a desired point from the eye position, the configured
 * offsets and a head lift. It shortens that point with a center ray plus two rings of offset rays,
 * eases the length across frames through smoothLen, and pushes the result out of blocks. It also
 * sets the shared CameraFixClient flags that force first person and later revert it.
 */
package com.example.mixin.client;

import com.example.CameraFixClient;
import com.example.config.CameraConfig;
import com.example.settings.CameraSettings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_4184;
import net.minecraft.class_5498;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {
    /**
     * Read as where the update left the camera; the offset from the eye to it gives the orbit
     * distance baseDist.
     */
    @Shadow private class_243 field_18712;
    /**
     * Rotation applied to the configured offset so the offset follows the camera's orientation.
     */
    @Shadow private Quaternionf field_21518;
    /**
     * Stored as anchorYaw and passed as the yaw argument when the forward vector is built.
     */
    @Shadow public abstract float method_19330();
    /**
     * Stored as anchorPitch and compared with the -60 and 75 limits that drive the automatic
     * perspective and offset fading.
     */
    @Shadow public abstract float method_19329();
    /**
     * Receives the final camera coordinates computed in onUpdate.
     */
    @Shadow protected abstract void method_19327(double x, double y, double z);

    /**
     * Eased camera distance kept between frames. A value of 0 or less makes onUpdate seed it from
     * len, or leave it at 0 during a switch back to third person so the camera grows out from the
     * eyes.
     */
    @Unique private double smoothLen;
    /**
     * Eye-to-camera distance recorded after each third-person placement.
     */
    @Unique private double lastThirdPersonLen;
    /**
     * Weight on the configured offsets, moved 0.18 per call toward 0 while pitch is above 75 and
     * toward 1 otherwise.
     */
    @Unique private float extremeDownBlend = 1.0f;

    // Lock player's yaw/pitch used for camera direction while aiming in third person
    @Inject(method = "method_19321", at = @At("HEAD"))
    private void onUpdateHead(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
        // Aiming needs third person and a player focus for which shouldRenderCrosshair holds; any
        // other entity counts as not aiming.
        boolean aiming = thirdPerson && focusedEntity instanceof class_1657 player && CameraFixClient.shouldRenderCrosshair(player);
        // The angles are captured only on the first frame of aiming, so they stay fixed while
        // aiming continues; isAiming is then updated for the two redirects below.
        if (aiming && !CameraFixClient.isAiming) {
            CameraFixClient.anchorYaw = this.method_19330();
            CameraFixClient.anchorPitch = this.method_19329();
        }
        CameraFixClient.isAiming = aiming;
    }

    @Redirect(method = "method_19321", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5705(F)F"))
    private float redirectEntityYaw(class_1297 instance, float tickDelta) {
        // While isAiming is set, the result of the entity's method_5705 call inside the update is
        // replaced by anchorYaw.
        if (CameraFixClient.isAiming) return CameraFixClient.anchorYaw;
        return instance.method_5705(tickDelta);
    }

    @Redirect(method = "method_19321", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5695(F)F"))
    private float redirectEntityPitch(class_1297 instance, float tickDelta) {
        // Same substitution for method_5695, using anchorPitch.
        if (CameraFixClient.isAiming) return CameraFixClient.anchorPitch;
        return instance.method_5695(tickDelta);
    }

    @Inject(method = "method_19321", at = @At("RETURN"))
    private void onUpdate(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
        // The third-person branch places the camera; the else branch handles the automatic return
        // from first person.
        if (thirdPerson) {
            CameraConfig config = CameraConfig.getInstance();
            boolean aiming = focusedEntity instanceof class_1657 player && CameraFixClient.shouldRenderCrosshair(player);

            // Without a focused entity the camera position serves as the eye, which makes baseVec
            // zero and baseDist 0.
            class_243 eyePos = (focusedEntity != null) ? focusedEntity.method_5836(tickDelta) : this.field_18712;
            class_243 currentPos = this.field_18712;
            class_243 baseVec = currentPos.method_1020(eyePos);
            double baseDist = baseVec.method_1033();

            double targetLen;
            // Unit view direction from the camera's pitch and yaw; the camera is placed along its
            // negative.
            class_243 forward = class_243.method_1030(this.method_19329(), this.method_19330()).method_1029();

            float currentPitch = this.method_19329();
            if (CameraFixClient.autoFirstPerson && currentPitch >= -60.0f) {
                // Not looking steeply upward anymore: cancel any pending override
                CameraFixClient.autoFirstPerson = false;
                CameraFixClient.autoPerspectiveLockTicks = 0;
                CameraFixClient.autoRevertStableTicks = 0;
            }
            // Example: at pitch 80 the blend falls 1, 0.82, 0.64, 0.46, 0.28, 0.1, then 0, so the
            // offsets fade out over six frames of looking steeply down.
            float targetBlend = (currentPitch > 75.0f) ? 0.0f : 1.0f;
            float speed = 0.18f;
            if (extremeDownBlend < targetBlend) extremeDownBlend = Math.min(targetBlend, extremeDownBlend + speed);
            else if (extremeDownBlend > targetBlend) extremeDownBlend = Math.max(targetBlend, extremeDownBlend - speed);
            float zSide = config.zOffset * extremeDownBlend;
            float yUp = config.yOffset * extremeDownBlend;
            float xForward = config.xOffset * extremeDownBlend;
            // Config axes are remapped here: zOffset becomes local x, yOffset local y and xOffset
            // local z, before rotation into world space.
            Vector3f offsetLocal = new Vector3f(zSide, yUp, xForward);
            offsetLocal.rotate(this.field_21518);
            class_243 offset = new class_243(offsetLocal.x, offsetLocal.y, offsetLocal.z);

            // Gradually disable side-by-side offset as the camera approaches the player
            double forwardProj = baseVec.method_1026(forward.method_1021(-1));
            // forwardProj is how far the camera sits behind the eye along the view axis. Example:
            // forwardProj 2.0 gives distRatio 0.6 and, squared, an offsetScale of 0.36; at 0.5 or
            // less the offset vanishes, and from 3.0 on it is full.
            double distRatio = (forwardProj - 0.5) / 2.5; // 0 when close, 1 when far
            double offsetScale = Math.max(0.0, Math.min(1.0, distRatio));
            offsetScale = offsetScale * offsetScale;
            offset = offset.method_1021(offsetScale);

            // Very close distance: start lifting camera to look over the head
            double closeRange = 2.8;
            // Example: baseDist 1.4 gives (2.8 - 1.4) / 2.8 = 0.5, squared 0.25, so headBiasY is
            // 0.225; at 2.8 or beyond there is no lift.
            double nearRatio = Math.max(0.0, Math.min(1.0, (closeRange - baseDist) / closeRange));
            nearRatio = nearRatio * nearRatio;
            double headBiasY = 0.9 * nearRatio; // larger when very near
            // The desired point keeps the current orbit distance along the negative view
            // direction, then adds the faded offset and the head lift.
            class_243 desired = eyePos
                .method_1019(forward.method_1021(-baseDist))
                .method_1019(offset)
                .method_1031(0, headBiasY, 0);

            class_243 dir = desired.method_1020(eyePos);
            double len = dir.method_1033();
            // A near-zero length has no direction to normalize, so the desired point is applied as
            // is and the ray and smoothing work is skipped for this frame.
            if (len <= 1.0e-6) {
                method_19327(desired.field_1352, desired.field_1351, desired.field_1350);
                return;
            }
            class_243 dirN = dir.method_1029();

            // Perform multi-ray backoff using the center plus two rings of 8 samples
            double margin = CameraSettings.collisionMargin;
            // epsilon sets the ring radii and is at least 0.1; a margin of 0.4 gives epsilon 0.3,
            // so rings at 0.3 and 0.6.
            double epsilon = Math.max(0.1, margin * 0.75);
            class_243 worldUp = new class_243(0.0, 1.0, 0.0);
            // right is built from dirN and world up; when it comes out near zero length, world x
            // is used instead so the rings still have an axis.
            class_243 right = dirN.method_1036(worldUp).method_1029();
            if (right.method_1027() < 1.0e-6) right = new class_243(1.0, 0.0, 0.0);
            class_243 up = worldUp;
            int ring = 8;
            // Seventeen offsets: index 0 is the center, 1 to 8 the inner ring at r1, 9 to 16 the
            // outer ring at r2, spaced 45 degrees apart in the right/up plane.
            class_243[] samples = new class_243[1 + ring*2];
            samples[0] = class_243.field_1353;
            double r1 = epsilon;
            double r2 = epsilon * 2.0;
            for (int i = 0; i < ring; i++) {
                double a = 2.0 * Math.PI * ((double) i / ring);
                class_243 o = right.method_1021(Math.cos(a)).method_1019(up.method_1021(Math.sin(a))).method_1029();
                samples[1 + i] = o.method_1021(r1);
                samples[1 + ring + i] = o.method_1021(r2);
            }

            // Each offset ray runs parallel to the eye-to-desired line. The closest block hit,
            // measured from the eye rather than from the ray's own start, is kept in minHitDist,
            // which stays null when no ray hits.
            Double minHitDist = null;
            for (class_243 s : samples) {
                class_239 h = area.method_17742(new class_3959(
                    eyePos.method_1019(s),
                    desired.method_1019(s),
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348,
                    focusedEntity
                ));
                if (h.method_17783() == class_239.class_240.field_1332) {
                    double d = eyePos.method_1022(h.method_17784());
                    if (minHitDist == null || d < minHitDist) minHitDist = d;
                }
            }

            // Determine if collision will bring the desired orbit distance within zoom range
            double aimTarget = 2.0;
            boolean alreadyCloseDueToCollision = false;
            if (minHitDist != null) {
                double minCloseLen = Math.max(0.0, minHitDist - CameraSettings.collisionMargin);
                alreadyCloseDueToCollision = (minCloseLen <= aimTarget + 1.0e-6);
            }
            // Example: len 4, aiming, nearest hit at 3 with margin 0.4. minCloseLen 2.6 is above
            // 2.0, so targetLen is capped to 2.0, and min(2.0, 2.6) leaves it there.
            targetLen = len;
            if (aiming && !alreadyCloseDueToCollision) {
                targetLen = Math.min(targetLen, aimTarget);
            }
            if (minHitDist != null) {
                double backoffTarget = Math.max(0.0, minHitDist - margin);
                targetLen = Math.min(targetLen, backoffTarget);
            }

            // Smooth in either direction (approach or retreat) with fixed step speeds
            double shrinkSpeed = aiming ? 0.08 : 0.18;
            double expandSpeed = aiming ? 0.04 : 0.05;
            // Fast falloff for close camera (first person transition); Third person fall off speed change
            if (CameraFixClient.transitioningToFirst) {
                // Pull the camera in immediately even if not colliding
                targetLen = Math.min(targetLen, 0.06);
                // Faster falloff for quick snap to first person
                shrinkSpeed = 0.25;
                expandSpeed = 0.25;
            }
            if (CameraFixClient.transitioningToThird) {
                // Faster falloff for quick snap back to third person
                shrinkSpeed = 0.25;
                expandSpeed = 0.25;
            }
            // Initialize smoothing state on first frame after switching modes
            if (smoothLen <= 0.0) {
                if (CameraFixClient.transitioningToThird) {
                    smoothLen = 0.0;  // Start from first person position
                } else {
                    smoothLen = len;
                }
            }
            // Example: smoothLen 3.0, targetLen 1.0, not aiming: delta -2.0 uses shrinkSpeed 0.18,
            // so smoothLen becomes 2.82; once within one step it snaps to targetLen.
            double delta = targetLen - smoothLen;
            double activeSpeed = (delta > 0.0) ? expandSpeed : shrinkSpeed;
            if (Math.abs(delta) <= activeSpeed) {
                smoothLen = targetLen;
            } else {
                smoothLen += Math.signum(delta) * activeSpeed;
            }

            // useLen is shortened only in the no-hit branch below; its final value decides the
            // first-person switch further down.
            double useLen = smoothLen;
            if (minHitDist != null) {
                // Clamp to backoff and lift camera Y slightly to stay above non-colliding blocks
                double clampDist = Math.max(0.0, Math.min(minHitDist - margin, useLen));
                // rCheck is the half-size of the test box and backStep the pull-in per failed try;
                // with epsilon 0.3 they are 0.225 and 0.3.
                double rCheck = Math.max(0.06, epsilon * 0.75);
                double backStep = Math.max(0.08, epsilon);
                class_243 finalPos = null;
                // Up to eight tries: each places the camera at clampDist, lifts it, and accepts it
                // when the box collides with nothing; otherwise it steps closer.
                for (int i = 0; i < 8; i++) {
                    class_243 basePos = eyePos.method_1019(dirN.method_1021(clampDist));
                    // Raise the camera more the further it is pulled in from its target distance
                    double appliedLift = 0.0;
                    // The lift is skipped when underwater is set from the fluid state at the eye's
                    // block.
                    boolean underwater = !area.method_8316(class_2338.method_49638(eyePos)).method_15769();
                    if (focusedEntity != null && !underwater) {
                        // Lift factor: 0 at the target distance, 1 at the player's eyes
                        double ratio = (targetLen > 1e-6) ? Math.max(0.0, Math.min(1.0, 1.0 - (clampDist / targetLen))) : 0.0;
                        double maxLift = 0.6;
                        double targetLift = maxLift * ratio;
                        if (targetLift > 0.001) {
                            // Check for a colliding block above to determine safe max additional lift
                            class_239 upHit = area.method_17742(new class_3959(
                                basePos,
                                basePos.method_1031(0.0, targetLift + 0.2, 0.0),
                                class_3959.class_3960.field_17558,
                                class_3959.class_242.field_1348,
                                focusedEntity
                            ));
                            double availableHeight = targetLift;
                            if (upHit.method_17783() == class_239.class_240.field_1332) {
                                double distUp = basePos.method_1022(upHit.method_17784());
                                // Leave a small margin below the block to avoid clipping
                                availableHeight = Math.max(0.0, distUp - 0.2);
                            }
                            appliedLift = Math.min(targetLift, availableHeight);
                        }
                    }
                    class_243 candidate = basePos.method_1031(0.0, appliedLift, 0.0);
                    // Simple AABB check to avoid passing through blocks
                    class_238 b = new class_238(candidate.field_1352 - rCheck, candidate.field_1351 - rCheck, candidate.field_1350 - rCheck, candidate.field_1352 + rCheck, candidate.field_1351 + rCheck, candidate.field_1350 + rCheck);
                    boolean collides = area.method_20812(focusedEntity, b).iterator().hasNext();
                    if (!collides) {
                        finalPos = candidate;
                        break;
                    }
                    // A failed try moves the camera in by backStep; at 0.001 or less the loop ends
                    // before reaching eight tries.
                    clampDist = Math.max(0.0, clampDist - backStep);
                    if (clampDist <= 0.001) break;
                }
                // If every try collided, the camera takes the last clamped distance on the
                // unlifted ray, which may be at the eye.
                class_243 resolved = (finalPos != null) ? finalPos : eyePos.method_1019(dirN.method_1021(clampDist));
                method_19327(resolved.field_1352, resolved.field_1351, resolved.field_1350);
                lastThirdPersonLen = eyePos.method_1022(this.field_18712);
            } else {
                // No hit for main rays; still ensure final placement passes a simple AABB collision test
                class_243 clamped = eyePos.method_1019(dirN.method_1021(useLen));
                // Iteratively back off until no block collision
                double rCheck = Math.max(0.06, epsilon * 0.75);
                double backStep = Math.max(0.08, epsilon);
                // Up to twelve back-off steps; with backStep 0.3 that pulls the camera in by at
                // most 3.6.
                for (int i = 0; i < 12; i++) {
                    class_238 b = new class_238(clamped.field_1352 - rCheck, clamped.field_1351 - rCheck, clamped.field_1350 - rCheck, clamped.field_1352 + rCheck, clamped.field_1351 + rCheck, clamped.field_1350 + rCheck);
                    boolean coll = area.method_20812(focusedEntity, b).iterator().hasNext();
                    if (!coll) break;
                    useLen = Math.max(0.0, useLen - backStep);
                    clamped = eyePos.method_1019(dirN.method_1021(useLen));
                }
                method_19327(clamped.field_1352, clamped.field_1351, clamped.field_1350);
                lastThirdPersonLen = eyePos.method_1022(this.field_18712);
            }

            // When transitioning to first person, switch as soon as camera is very close
            if (CameraFixClient.transitioningToFirst && useLen <= 0.08) {
                class_310 mc = class_310.method_1551();
                // The perspective is set only when options exist and method_31034 is false for the
                // current one; the flag clears either way.
                if (mc.field_1690 != null && !mc.field_1690.method_31044().method_31034()) {
                    mc.field_1690.method_31043(class_5498.field_26664);
                }
                CameraFixClient.transitioningToFirst = false;
            }

            // When transitioning to third person, smoothly zoom out to target distance
            // Only clear transition flag when we've actually reached the target distance
            if (CameraFixClient.transitioningToThird && Math.abs(targetLen - smoothLen) <= 0.12) {
                CameraFixClient.transitioningToThird = false;
            }

            // Cave detection: if camera would be obstructed very closely, auto switch to first person
            if (!CameraFixClient.inCaveMode && !CameraFixClient.transitioningToFirst && !CameraFixClient.transitioningToThird) {
                boolean insidePlayer = false;
                
                // Check if camera is too close to player (inside collision box)
                if (focusedEntity instanceof class_1657 player) {
                    class_243 camPos = this.field_18712;
                    double r = 0.12; // small radius governs "inside" sensitivity
                    class_238 camBox = new class_238(camPos.field_1352 - r, camPos.field_1351 - r, camPos.field_1350 - r, camPos.field_1352 + r, camPos.field_1351 + r, camPos.field_1350 + r);
                    // insidePlayer is true when a 0.24-wide box around the camera meets the
                    // player's box grown by 0.1.
                    class_238 playerBox = player.method_5829().method_1014(0.1); // small expansion to counter border precision
                    insidePlayer = camBox.method_994(playerBox);
                }
                
                // Looking up steeper than -60 degrees triggers an immediate lock to first person (no counter needed)
                boolean lookingUp = currentPitch < -60.0f;
                
                // If inside player, very close (<0.27), or looking up steeper than -60: lock + auto first-person
                if (insidePlayer || useLen < 0.27 || lookingUp) {
                    CameraFixClient.autoFirstPerson = true;
                    CameraFixClient.autoPerspectiveLockTicks = lookingUp ? 20 : 10; // Longer lock for upward view
                    CameraFixClient.autoRevertStableTicks = 0;
                    // Force first person immediately
                    class_310.method_1551().field_1690.method_31043(class_5498.field_26664);
                }
            }
        } else {
            // Third-person revert logic (camera allowed to grow again)
            if (CameraFixClient.autoFirstPerson && !CameraFixClient.inCaveMode) {
                // Each call first spends the lock, 20 calls after looking up and 10 otherwise,
                // before any revert test.
                if (CameraFixClient.autoPerspectiveLockTicks > 0) {
                    CameraFixClient.autoPerspectiveLockTicks--;
                    // Maintain first-person while lock active.
                    return;
                }
                class_243 eyePos = (focusedEntity != null) ? focusedEntity.method_5836(tickDelta) : this.field_18712;
                float yaw = this.method_19330();
                float pitch = this.method_19329();
                // While looking up steeper than -60, reset the revert counter.
                if (pitch < -60.0f) {
                    CameraFixClient.autoRevertStableTicks = 0;
                    return; // Don't revert; keep first person
                }
                class_243 forward = class_243.method_1030(pitch, yaw).method_1029();
                CameraConfig config = CameraConfig.getInstance();
                // Unlike the third-person path, the offsets are used at full strength, without
                // extremeDownBlend or distance fading, because this only probes for room.
                float zSide = config.zOffset;
                float yUp = config.yOffset;
                float xForward = config.xOffset;
                Vector3f offsetLocal = new Vector3f(zSide, yUp, xForward);
                offsetLocal.rotate(this.field_21518);
                class_243 offset = new class_243(offsetLocal.x, offsetLocal.y, offsetLocal.z);
                // The probe uses a fixed 4.0 distance rather than the last orbit length.
                double checkDist = 4.0;
                class_243 desired = eyePos.method_1019(forward.method_1021(-checkDist)).method_1019(offset);
                class_243 dirN = desired.method_1020(eyePos).method_1029();
                double margin = CameraSettings.collisionMargin;
                double epsilon = Math.max(0.1, margin * 0.75);
                class_243 worldUp = new class_243(0.0, 1.0, 0.0);
                class_243 right = dirN.method_1036(worldUp).method_1029();
                if (right.method_1027() < 1.0e-6) right = new class_243(1.0, 0.0, 0.0);
                class_243 up = worldUp;
                int ring = 8;
                class_243[] samples = new class_243[1 + ring*2];
                samples[0] = class_243.field_1353;
                double r1 = epsilon;
                double r2 = epsilon * 2.0;
                for (int i = 0; i < ring; i++) {
                    double a = 2.0 * Math.PI * ((double) i / ring);
                    class_243 o = right.method_1021(Math.cos(a)).method_1019(up.method_1021(Math.sin(a))).method_1029();
                    samples[1 + i] = o.method_1021(r1);
                    samples[1 + ring + i] = o.method_1021(r2);
                }
                Double minHitDist = null;
                for (class_243 s : samples) {
                    class_239 h = area.method_17742(new class_3959(
                        eyePos.method_1019(s),
                        desired.method_1019(s),
                        class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1348,
                        focusedEntity
                    ));
                    if (h.method_17783() == class_239.class_240.field_1332) {
                        double d = eyePos.method_1022(h.method_17784());
                        if (minHitDist == null || d < minHitDist) minHitDist = d;
                    }
                }
                // With no hit the whole probe distance counts as free space.
                if (minHitDist == null) minHitDist = checkDist;
                double allowedDist = Math.max(0.0, minHitDist - margin);
                // Example: with margin 0.4 the nearest hit must be 1.75 or farther for a call to
                // count as clear.
                if (allowedDist >= 1.35) {
                    CameraFixClient.autoRevertStableTicks++;
                } else {
                    CameraFixClient.autoRevertStableTicks = 0;
                }
                // Six consecutive clear calls switch back; any blocked call resets the count.
                if (CameraFixClient.autoRevertStableTicks >= 6) {
                    class_310.method_1551().field_1690.method_31043(class_5498.field_26665);
                    CameraFixClient.autoFirstPerson = false;
                    // smoothLen 0 with transitioningToThird makes the next third-person frame grow
                    // the camera out from the eyes at 0.25 per call, and cave detection stays off
                    // until that flag clears, so the early distances under 0.27 do not flip
                    // straight back to first person.
                    smoothLen = 0.0;
                    CameraFixClient.transitioningToThird = true;
                    CameraFixClient.autoPerspectiveLockTicks = 10;
                    CameraFixClient.autoRevertStableTicks = 0;
                }
            }
        }
    }
}
