/*
 * Draws a training menu of three stacked, outlined panels: the shadow dummy with its TP reward
 * range, other ways to gain TP, and a placeholder for concentration. layout() computes the box
 * position both when the buttons are placed and on every draw, so the panels and the start button
 * share one set of coordinates. The start button sends a TrainingPacket to the server and then
 * calls m_7379_. The back button replaces this screen with a new StatusScreen. The reward range
 * comes from ClientStatsData.pointCost() scaled by the ShadowTraining multipliers.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.TrainingPacket;
import com.example.examplemod.stats.ShadowTraining;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** Tela de Treinamento: dummy de sombra, outras formas de ganhar TP e concentração. */
public class TrainingScreen extends Screen {
    private static final int ORANGE = 0xFFFF8A00;
    private static final int PANEL = 0xCC0B0B14;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GRAY = 0xFFB0B0B0;
    private static final int BLUE = 0xFF42A5F5;

    /**
     * Panel geometry shared by widget setup and drawing; valid only after layout() has run.
     */
    private int boxX, boxW, top;

    public TrainingScreen() { super(Component.m_237113_("Treinamento")); }

    private void layout() {
        // Width is f_96543_ minus a 10-pixel margin on each side, capped at 360: with f_96543_ =
        // 400, boxW is 360 and boxX is 20; with 300, boxW is 280 and boxX is 10.
        boxW = Math.min(this.f_96543_ - 20, 360);
        boxX = (this.f_96543_ - boxW) / 2;
        top = 16;
    }

    @Override
    protected void m_7856_() {
        layout();
        // x = boxX + boxW - 118, so the 110-wide button ends 8 pixels inside the first panel's
        // right edge. y = top + 52, which is 22 below the panel top y1 = top + 30. With boxX 20
        // and boxW 360 it spans x 262 to 372.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Iniciar / cancelar"), b -> {
                    ModNetwork.CHANNEL.sendToServer(new TrainingPacket(1));
                    this.m_7379_();
                }).m_252987_(boxX + boxW - 118, top + 30 + 22, 110, 18).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Voltar"), b -> this.f_96541_.m_91152_(new StatusScreen()))
                .m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 28, 100, 20).m_253136_());
    }

    private void border(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.m_280509_(x, y, x + w, y + 1, color);
        g.m_280509_(x, y + h - 1, x + w, y + h, color);
        g.m_280509_(x, y, x + 1, y + h, color);
        g.m_280509_(x + w - 1, y, x + w, y + h, color);
    }

    private void panel(GuiGraphics g, int x, int y, int w, int h) {
        g.m_280509_(x, y, x + w, y + h, PANEL);
        border(g, x, y, w, h, ORANGE);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        // Runs on every frame, so the panels follow the current f_96543_, while the buttons keep
        // the position set in m_7856_.
        layout();
        g.m_280137_(this.f_96547_, "TREINAMENTO", this.f_96543_ / 2, top, ORANGE);
        int x = boxX + 8;
        int y1 = top + 30;
        panel(g, boxX, y1, boxW, 70);
        g.m_280488_(this.f_96547_, "SHADOW DUMMY", x, y1 + 6, ORANGE);
        String desc = "Enfrente a sua própria sombra: ela tem a sua vida, a sua armadura e o seu dano. Segure C para carregar poder.";
        int ty = y1 + 18;
        // Wrap width boxW - 140 ends the text at boxX + boxW - 132, leaving a 14-pixel gap before
        // the button at boxX + boxW - 118. Each wrapped line moves down 10 pixels.
        for (FormattedCharSequence line : this.f_96547_.m_92923_(Component.m_237113_(desc), boxW - 140)) {
            g.m_280648_(this.f_96547_, line, x, ty, WHITE);
            ty += 10;
        }
        long cost = ClientStatsData.pointCost();
        long min = Math.round(cost * ShadowTraining.MIN_MULT);
        long max = Math.round(cost * ShadowTraining.MAX_MULT);
        g.m_280488_(this.f_96547_, "Recompensa: " + min + " a " + max + " TP (mais vida sobrando = mais TP)", x, y1 + 56, BLUE);

        // Each panel starts 4 pixels below the previous one: 70 + 4 = 74 here, and 52 + 4 = 56 for
        // the third panel.
        int y2 = y1 + 74;
        panel(g, boxX, y2, boxW, 52);
        g.m_280488_(this.f_96547_, "OUTRAS FORMAS DE GANHAR TP", x, y2 + 6, ORANGE);
        g.m_280488_(this.f_96547_, "Socos no ar: 10 socos = 1 TP", x, y2 + 18, WHITE);
        g.m_280488_(this.f_96547_, "Mob do Minecraft: 1 TP", x, y2 + 29, WHITE);
        g.m_280488_(this.f_96547_, "Mob do mod: de 5 a 2000 TP, conforme a força", x, y2 + 40, WHITE);

        int y3 = y2 + 56;
        panel(g, boxX, y3, boxW, 30);
        g.m_280488_(this.f_96547_, "CONCENTRAÇÃO", x, y3 + 6, ORANGE);
        g.m_280488_(this.f_96547_, "Em breve", x, y3 + 18, GRAY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }
}
