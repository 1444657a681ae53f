// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package com.mojang.blaze3d.systems;

/** Render state: the host draws no pixels, so these calls change nothing. */
public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }
}
