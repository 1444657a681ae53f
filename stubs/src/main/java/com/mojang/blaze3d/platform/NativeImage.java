// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package com.mojang.blaze3d.platform;

/** An image's pixels (ABGR). */
public class NativeImage {
    private final int width, height;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public void m_84988_(int x, int y, int abgr) { pixels[y * width + x] = abgr; }

    /**
     * No bounds check: an x past the width reads the next row, where Minecraft throws.
     */
    public int m_84985_(int x, int y) { return pixels[y * width + x]; }

    public int m_84982_() { return width; }
}
