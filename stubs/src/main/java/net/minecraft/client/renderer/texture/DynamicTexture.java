// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

/** A texture made from an image. */
public class DynamicTexture {
    private final NativeImage image;

    public DynamicTexture(NativeImage image) { this.image = image; }

    public NativeImage m_117991_() { return image; }
}
