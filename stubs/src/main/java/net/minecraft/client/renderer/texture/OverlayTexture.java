// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.texture;

/** Overlay coordinates. */
public class OverlayTexture {
    public static final int f_118083_ = 655360;
}
