/*
 * Draws a HUD panel in the top-left corner: the local player's face framed in a clan accent color,
 * a percentage below it, and stacked bars for life, stamina and chakra. The HUD lambda does all of
 * the drawing, with bar and border as helpers. It draws nothing when there is no local player,
 * when an options flag is set, or when ClientClanData holds no clan. All the values shown are read
 * from the player and from static fields of ClientStatsData.
 */
package com.example.examplemod.client;

import com.example.examplemod.clan.Clan;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class HudOverlay {

    /**
     * Colors are ARGB; every one is opaque except BAR_BG, whose 0xCC alpha leaves the background
     * partly see-through.
     */
    private static final int ORANGE = 0xFFFF8A00;
    private static final int LIFE = 0xFF43A047;
    private static final int STAMINA = 0xFFFFB300;
    private static final int CHAKRA = 0xFF1E88E5;
    private static final int BAR_BG = 0xCC0B0B14;
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * The face occupies 6..34 on both axes; the bars start at x = 6 + 28 + 8 = 42 and are stacked
     * 13 pixels apart, which leaves a 3-pixel gap between 10-pixel bars.
     */
    private static final int X = 6, Y = 6;
    private static final int FACE = 28; // tamanho do rosto do player
    private static final int BAR_W = 100, BAR_H = 10;

    public static final IGuiOverlay HUD = (gui, g, partialTicks, width, height) -> {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        if (!ClientClanData.has()) return;

        Font font = mc.f_91062_;
        // When the stored id maps to no clan, the frame falls back to ORANGE.
        Clan clan = Clan.fromId(ClientClanData.get());
        int accent = clan != null ? clan.getColor() : ORANGE;

        // painel de fundo do rosto
        g.m_280509_(X - 2, Y - 2, X + FACE + 2, Y + FACE + 2, BAR_BG);
        // The 1-pixel frame is drawn over the outer edge of the same 32x32 rectangle as the
        // background (from 4 to 36).
        border(g, X - 2, Y - 2, FACE + 4, FACE + 4, accent);

        // rosto do jogador
        var profile = mc.f_91074_.m_108560_();
        PlayerFaceRenderer.m_280354_(g, profile, X, Y, FACE);

        // porcentagem abaixo do rosto
        g.m_280488_(font, (int) ClientStatsData.percent + "%", X, Y + FACE + 4, ORANGE);

        int bx = X + FACE + 8;
        int by = Y;

        // barra de vida
        float maxLife = Math.max(1f, mc.f_91074_.m_21233_());
        bar(g, font, bx, by, mc.f_91074_.m_21223_() / maxLife, LIFE,
                (int) Math.ceil(mc.f_91074_.m_21223_()) + "/" + (int) maxLife);
        by += 13;
        // barra de stamina
        bar(g, font, bx, by, (float) (ClientStatsData.stamina / ClientStatsData.maxStamina),
                STAMINA, (int) ClientStatsData.stamina + "/" + (int) ClientStatsData.maxStamina);
        // The Sem Chakra clan has no chakra, so the chakra bar is left out.
        if (clan != Clan.SEM_CHAKRA) {
            by += 13;
            // barra de chakra
            double maxChakra = Math.max(1.0, ClientStatsData.maxChakra());
            double chakra = ClientStatsData.currentChakra();
            bar(g, font, bx, by, (float) (chakra / maxChakra), CHAKRA, (int) chakra + "/" + (int) maxChakra);
        }
    };

    private static void bar(GuiGraphics g, Font font, int x, int y, float fraction,
                            int color, String text) {
        // Clamps the fraction to 0..1, and the fill width then truncates: 0.375 gives 37 pixels,
        // and 1.3 gives the full 100.
        fraction = Math.max(0f, Math.min(1f, fraction));
        g.m_280509_(x, y, x + BAR_W, y + BAR_H, BAR_BG);
        int fill = (int) (BAR_W * fraction);
        g.m_280509_(x, y, x + fill, y + BAR_H, color);
        // Bar frames are always ORANGE, unlike the face frame, which takes the clan accent.
        border(g, x, y, BAR_W, BAR_H, ORANGE);
        // The text is centered on the bar's midpoint (x + 50), one pixel below its top edge.
        g.m_280137_(font, text, x + BAR_W / 2, y + 1, WHITE);
    }

    /**
     * Fills four 1-pixel strips inside the w by h box (top, bottom, left and right), so the corner
     * pixels are painted twice.
     */
    private static void border(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.m_280509_(x, y, x + w, y + 1, color);
        g.m_280509_(x, y + h - 1, x + w, y + h, color);
        g.m_280509_(x, y, x + 1, y + h, color);
        g.m_280509_(x + w - 1, y, x + w, y + h, color);
    }
}
