// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

/** A model part with its position and rotation. */
public class ModelPart {
    public float f_104200_, f_104201_, f_104202_;

    public void m_104299_(PoseStack ps) {
        // Translates only; the real part also rotates and scales.
        ps.m_85837_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
    }
}
