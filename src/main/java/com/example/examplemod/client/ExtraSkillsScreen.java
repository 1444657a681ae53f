/*
 * Shows two extra skills from ClientExtraData: Meditation, with its level and charge multiplier,
 * and Chakra Sense, with its unlock and on/off state. The upgrade button sends
 * ExtraActionPacket(1). Render refreshes the button's label and enabled state from ClientExtraData
 * every frame, so server updates show without reopening the screen. Voltar replaces this screen
 * with SkillsScreen.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.ExtraActionPacket;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.stats.ExtraSkills;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Tela das "Outras Skills": Meditation do Jiraiya e Chakra Sense do Kakashi. O botão de
 * aprimorar gasta TP via {@link ExtraActionPacket}.
 */
public class ExtraSkillsScreen extends Screen {
    private static final int ORANGE = 0xFFFF8A00, PANEL = 0xCC0B0B14, WHITE = 0xFFFFFFFF;
    private static final int GRAY = 0xFFB0B0B0, BLUE = 0xFF42A5F5;

    private Button upgradeButton;

    private int boxX, boxW, top;

    public ExtraSkillsScreen() {
        super(Component.m_237113_("Skills"));
    }

    private void layout() {
        boxW = Math.min(this.f_96543_ - 20, 360);
        boxX = (this.f_96543_ - boxW) / 2;
        // The title sits at a fixed top of 16 px, with the panels at top + 30 and top + 86.
        top = 16;
    }

    /**
     * Covers three cases: not learned, at ExtraSkills.MAX_MEDITATION, or otherwise the cost of the
     * next level. For example, level 3 shows meditationCost(4).
     */
    private Component upgradeLabel() {
        int lvl = ClientExtraData.meditation;
        if (lvl < 1) {
            return Component.m_237113_("Aprenda com o Jiraiya");
        }
        if (lvl >= ExtraSkills.MAX_MEDITATION) {
            return Component.m_237113_("Nível máximo");
        }
        return Component.m_237113_("Aprimorar: " + ExtraSkills.meditationCost(lvl + 1) + " TP");
    }

    @Override
    protected void m_7856_() {
        layout();
        // Kept in a field because render rewrites it, so init must run before render. It sits at
        // the Meditation panel's right edge, 8 px inset, at y1 + 30.
        upgradeButton = this.m_142416_(Button.m_253074_(upgradeLabel(),
            b -> ModNetwork.CHANNEL.sendToServer(new ExtraActionPacket(1)))
            .m_252987_(boxX + boxW - 158, top + 30 + 30, 150, 16).m_253136_());

        // Centred button 28 px above the bottom edge.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Voltar"),
            b -> this.f_96541_.m_91152_(new SkillsScreen()))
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
        layout();

        g.m_280137_(this.f_96547_, "OUTRAS SKILLS", this.f_96543_ / 2, top, ORANGE);

        int x = boxX + 8;

        // MEDITATION (Jiraiya) — Passiva: carrega o poder mais rápido.
        int y1 = top + 30;
        panel(g, boxX, y1, boxW, 52);
        g.m_280488_(this.f_96547_, "MEDITATION", x, y1 + 6, ORANGE);
        int lvl = ClientExtraData.meditation;
        if (lvl < 1) {
            g.m_280488_(this.f_96547_, "Bloqueada: aprenda com o Jiraiya (nas fontes termais)", x, y1 + 20, GRAY);
        } else {
            g.m_280488_(this.f_96547_, "Nível " + lvl + "/10", x, y1 + 20, WHITE);
            String mul = String.format("%.2f", ExtraSkills.chargeMultFor(lvl));
            g.m_280488_(this.f_96547_, "Carregar poder (C): x" + mul + " mais rápido", x, y1 + 32, BLUE);
        }
        // The label and state are refreshed every frame. The button is enabled only for levels 1
        // to MAX_MEDITATION - 1, so a locked or maxed skill shows a disabled button.
        upgradeButton.m_93666_(upgradeLabel());
        upgradeButton.f_93623_ = lvl >= 1 && lvl < ExtraSkills.MAX_MEDITATION;

        // CHAKRA SENSE (Kakashi) — Ativa (tecla N): liga e desliga.
        int y2 = y1 + 56;
        // Placed 56 px below the first panel: its 52 px height plus a 4 px gap.
        panel(g, boxX, y2, boxW, 52);
        g.m_280488_(this.f_96547_, "CHAKRA SENSE", x, y2 + 6, ORANGE);
        if (!ClientExtraData.senseUnlocked) {
            g.m_280488_(this.f_96547_, "Bloqueada: aprenda com o Kakashi", x, y2 + 20, GRAY);
        } else {
            // While sense is active the line turns BLUE and gains the "[ATIVO]" suffix.
            g.m_280488_(this.f_96547_, "Tecla N liga e desliga" + (ClientExtraData.senseActive ? "  [ATIVO]" : ""), x, y2 + 20,
                ClientExtraData.senseActive ? BLUE : WHITE);
            g.m_280488_(this.f_96547_, "Mostra a vida do alvo e dos seres num raio de 32 blocos.", x, y2 + 32, GRAY);
        }

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        // Reports the screen as non-pausing.
        return false;
    }
}
