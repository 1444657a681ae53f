// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** Draws a player's face from its skin. */
public class PlayerFaceRenderer {
    public static void m_280354_(GuiGraphics g, ResourceLocation skin, int x, int y, int size) {
        // Omits the hat layer the real method also draws.
        g.m_280411_(skin, x, y, size, size, 8, 8, 8, 8, 64, 64);
    }
}
