/*
 * Draws optional HUD icons and prefers a clan-specific variant over a shared base texture. find
 * builds candidate locations from the client-side clan id, and exists checks each one through the
 * resource manager and caches the answer. draw resolves the texture, draws it with blending and a
 * shader color, then resets that state. A caller can use the boolean result to lay out its content
 * without an icon.
 */
package com.example.examplemod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class ClanIcons {

    private static final boolean TINT_BASE = false;

    private record Found(ResourceLocation loc, boolean variant) {}

    /**
     * Cache keyed by the location's string form. Missing textures are cached as false too, and
     * nothing here removes entries, so each location is looked up once and the answer is reused
     * afterwards.
     */
    private static final Map<String, Boolean> EXISTS = new HashMap<>();

    private static boolean exists(ResourceLocation loc) {
        return EXISTS.computeIfAbsent(loc.toString(), k ->
                Minecraft.m_91087_().m_91098_().m_213713_(loc).isPresent());
    }

    // Procura primeiro a versão "_<cla>" (ex.: braco_uchiha.png). Se não houver,
    // cai no padrão ("braco.png").
    private static Found find(String path) {
        String clan = ClientClanData.get();
        // With no clan synced, the clan-specific name is skipped and only the base path is tried.
        if (!clan.isEmpty()) {
            ResourceLocation byClan =
                    new ResourceLocation("narutominec", path + "_" + clan + ".png");
            if (exists(byClan)) return new Found(byClan, true);
        }
        ResourceLocation base = new ResourceLocation("narutominec", path + ".png");
        if (exists(base)) return new Found(base, false);
        return null;
    }

    public static boolean has(String path) {
        return find(path) != null;
    }

    public static boolean draw(GuiGraphics g, String path, int x, int y, int size,
                               int texSize, float alpha) {
        return draw(g, path, x, y, size, texSize, alpha, 1f, 1f, 1f);
    }

    /**
     * @return true se a textura foi encontrada e desenhada.
     */
    public static boolean draw(GuiGraphics g, String path, int x, int y, int size,
                               int texSize, float alpha, float r, float gr, float b) {
        Found f = find(path);
        // Returns without touching any render state when neither the variant nor the base texture
        // exists.
        if (f == null) return false;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(r, gr, b, alpha);
        g.m_280411_(f.loc(), x, y, size, size, 0, 0, texSize, texSize, texSize, texSize);
        // Restores opaque white so that later draws are not tinted or faded by this icon's color
        // and alpha.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
        return true;
    }
}
