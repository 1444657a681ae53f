// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

/** Draws an entity in a screen. */
public class InventoryScreen {
    public static void m_274545_(GuiGraphics g, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        // The mouse is ignored; the real one turns the entity toward it.
        g.blits.add("entity " + entity.m_7755_().getString() + " " + x + "," + y + " x" + scale);
    }
}
