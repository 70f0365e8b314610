/*
 * Builds a settings page whose buttons step the shared CameraConfig values, and whose draw pass
 * shows a label and the current value for each. method_25426 places seven rows, each a minus and a
 * plus button for one config field. Every click changes the singleton and saves it at once, so the
 * file matches the last click. method_25394 reads the same singleton each frame. Done and
 * method_25419 both pass the stored parent to field_22787.method_1507.
 */
package com.example.gui;

import com.example.config.CameraConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class CameraConfigScreen extends class_437 {
    private final class_437 parent;

    /**
     * The parent is kept only to be handed back when this page is left by Done or method_25419.
     */
    public CameraConfigScreen(class_437 parent) {
        super(class_2561.method_30163("3rd Person Camera Config"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Each lambda captures this shared instance, so edits made here are seen by every other
        // holder of getInstance.
        CameraConfig config = CameraConfig.getInstance();

        int centerX = this.field_22789 / 2;
        // Row n sits at startY + spacing * n, giving y 50, 80 and so on up to 230 for the seventh
        // row. method_25394 repeats these constants and must change with them, or labels drift off
        // their buttons.
        int startY = 50;
        int spacing = 30;

        // X Offset (Distance)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> {
            // Offsets step by 0.5 with no bound in either direction, unlike the color channels
            // below.
            config.xOffset -= 0.5f;
            config.save();
        }).method_46434(centerX - 100, startY, 20, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> {
            config.xOffset += 0.5f;
            config.save();
        }).method_46434(centerX + 80, startY, 20, 20).method_46431());

        // Y Offset (Vertical)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> {
            config.yOffset -= 0.5f;
            config.save();
        }).method_46434(centerX - 100, startY + spacing, 20, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> {
            config.yOffset += 0.5f;
            config.save();
        }).method_46434(centerX + 80, startY + spacing, 20, 20).method_46431());

        // Z Offset (Horizontal)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> {
            config.zOffset -= 0.5f;
            config.save();
        }).method_46434(centerX - 100, startY + spacing * 2, 20, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> {
            config.zOffset += 0.5f;
            config.save();
        }).method_46434(centerX + 80, startY + spacing * 2, 20, 20).method_46431());

        // Outline R
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> {
            // Color channels are clamped to 0..1 in steps of 0.1. From 0.05 a minus click gives
            // max(0.0, -0.05) = 0.0, so repeated clicks stop at 0.0.
            config.outlineR = Math.max(0.0f, config.outlineR - 0.1f);
            config.save();
        }).method_46434(centerX - 100, startY + spacing * 3, 20, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> {
            // Because 0.1f is not exact, repeated steps can leave a value slightly off an exact
            // tenth. The %.1f display rounds this away, and min caps any overshoot at 1.0.
            config.outlineR = Math.min(1.0f, config.outlineR + 0.1f);
            config.save();
        }).method_46434(centerX + 80, startY + spacing * 3, 20, 20).method_46431());

        // Outline G
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> {
            config.outlineG = Math.max(0.0f, config.outlineG - 0.1f);
            config.save();
        }).method_46434(centerX - 100, startY + spacing * 4, 20, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> {
            config.outlineG = Math.min(1.0f, config.outlineG + 0.1f);
            config.save();
        }).method_46434(centerX + 80, startY + spacing * 4, 20, 20).method_46431());

        // Outline B
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> {
            config.outlineB = Math.max(0.0f, config.outlineB - 0.1f);
            config.save();
        }).method_46434(centerX - 100, startY + spacing * 5, 20, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> {
            config.outlineB = Math.min(1.0f, config.outlineB + 0.1f);
            config.save();
        }).method_46434(centerX + 80, startY + spacing * 5, 20, 20).method_46431());

        // Outline A
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> {
            config.outlineA = Math.max(0.0f, config.outlineA - 0.1f);
            config.save();
        }).method_46434(centerX - 100, startY + spacing * 6, 20, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> {
            // Six pluses from the default 0.4 bring alpha to about 1.0, where min holds it.
            config.outlineA = Math.min(1.0f, config.outlineA + 0.1f);
            config.save();
        }).method_46434(centerX + 80, startY + spacing * 6, 20, 20).method_46431());

        // Done button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> {
            // Done has no save of its own because each step button has already written the file.
            this.field_22787.method_1507(parent);
        }).method_46434(centerX - 50, this.field_22790 - 30, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Semi-transparent dark background over the whole screen
        context.method_25294(0, 0, this.field_22789, this.field_22790, -1442840576);
        // The fill is drawn before the super call and the text after it, so each later draw layers
        // over the earlier ones.
        super.method_25394(context, mouseX, mouseY, delta);

        // Read fresh each frame, so a click shows its new value on the next draw with no refresh
        // call.
        CameraConfig config = CameraConfig.getInstance();
        int centerX = this.field_22789 / 2;
        int startY = 50;
        int spacing = 30;

        // Labels start 60 pixels left of the minus button at centerX - 100. Values start at
        // centerX - 20, between the minus button's right edge at centerX - 80 and the plus button
        // at centerX + 80.
        int labelXOffset = centerX - 160;
        int valueXOffset = centerX - 20;
        // Shifts text 6 pixels down inside each 20-pixel-high button row.
        int labelYOffsetFix = 6;

        context.method_27534(this.field_22793, this.field_22785, centerX, 20, -1);

        // X Offset
        context.method_27535(this.field_22793, class_2561.method_43470("Distance (X):"), labelXOffset, startY + labelYOffsetFix, -1);
        // String.format uses the default locale, so the decimal separator may be a comma. %.1f
        // shows one decimal, such as -1.5 or 0.4.
        context.method_27535(this.field_22793, class_2561.method_43470(String.format("%.1f", config.xOffset)), valueXOffset, startY + labelYOffsetFix, -1);

        // Y Offset
        context.method_27535(this.field_22793, class_2561.method_43470("Vertical (Y):"), labelXOffset, startY + spacing + labelYOffsetFix, -1);
        context.method_27535(this.field_22793, class_2561.method_43470(String.format("%.1f", config.yOffset)), valueXOffset, startY + spacing + labelYOffsetFix, -1);

        // Z Offset
        context.method_27535(this.field_22793, class_2561.method_43470("Horizontal (Z):"), labelXOffset, startY + spacing * 2 + labelYOffsetFix, -1);
        context.method_27535(this.field_22793, class_2561.method_43470(String.format("%.1f", config.zOffset)), valueXOffset, startY + spacing * 2 + labelYOffsetFix, -1);

        // Outline R
        context.method_27535(this.field_22793, class_2561.method_43470("Outline R:"), labelXOffset, startY + spacing * 3 + labelYOffsetFix, -1);
        context.method_27535(this.field_22793, class_2561.method_43470(String.format("%.1f", config.outlineR)), valueXOffset, startY + spacing * 3 + labelYOffsetFix, -1);

        // Outline G
        context.method_27535(this.field_22793, class_2561.method_43470("Outline G:"), labelXOffset, startY + spacing * 4 + labelYOffsetFix, -1);
        context.method_27535(this.field_22793, class_2561.method_43470(String.format("%.1f", config.outlineG)), valueXOffset, startY + spacing * 4 + labelYOffsetFix, -1);

        // Outline B
        context.method_27535(this.field_22793, class_2561.method_43470("Outline B:"), labelXOffset, startY + spacing * 5 + labelYOffsetFix, -1);
        context.method_27535(this.field_22793, class_2561.method_43470(String.format("%.1f", config.outlineB)), valueXOffset, startY + spacing * 5 + labelYOffsetFix, -1);

        // Outline A
        context.method_27535(this.field_22793, class_2561.method_43470("Outline A:"), labelXOffset, startY + spacing * 6 + labelYOffsetFix, -1);
        context.method_27535(this.field_22793, class_2561.method_43470(String.format("%.1f", config.outlineA)), valueXOffset, startY + spacing * 6 + labelYOffsetFix, -1);
    }

    @Override
    public void method_25419() {
        // Leaving by this route saves nothing either; it relies on the per-click saves.
        this.field_22787.method_1507(parent);
    }
}
