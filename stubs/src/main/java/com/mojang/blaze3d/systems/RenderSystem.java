// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package com.mojang.blaze3d.systems;

/** Render state kept as plain values. */
public class RenderSystem {
    public static boolean blend;
    public static final float[] SHADER_COLOR = {1f, 1f, 1f, 1f};

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void defaultBlendFunc() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r;
        SHADER_COLOR[1] = g;
        SHADER_COLOR[2] = b;
        SHADER_COLOR[3] = a;
    }
}
