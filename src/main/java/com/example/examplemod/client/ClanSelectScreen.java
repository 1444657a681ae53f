/*
 * Lets the player browse clans one at a time and send the chosen one to the server. index points
 * into Clan.values(). The arrow buttons built at setup move it with wrap-around, and each frame
 * redraws both panels for the current clan. Selecionar sends a SelectClanPacket carrying only that
 * clan's id and then calls m_7379_.
 */
package com.example.examplemod.client;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.SelectClanPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class ClanSelectScreen extends Screen {

    private static final int ORANGE = 0xFFFF8A00;

    /**
     * Position in Clan.values(); change keeps it within 0 to length minus 1.
     */
    private int index = 0;

    public ClanSelectScreen() {
        super(Component.m_237113_("Escolha seu clã"));
    }

    private Clan current() {
        return Clan.values()[index];
    }

    private void change(int delta) {
        int total = Clan.values().length;
        // Adding total before the modulo keeps the result non-negative. With four clans, moving
        // left from 0 gives (0 - 1 + 4) % 4 = 3, which is the last clan.
        index = (index + delta + total) % total;
    }

    private void select() {
        ModNetwork.CHANNEL.sendToServer(new SelectClanPacket(current().getId()));
        this.m_7379_();
    }

    @Override
    protected void m_7856_() {
        int cx = this.f_96543_ / 2;
        // The buttons sit on a row 32 pixels above the bottom edge, below the panels, which stop
        // 45 pixels above it.
        int y = this.f_96544_ - 32;
        this.m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> change(-1))
                .m_252987_(cx - 120, y, 30, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> change(1))
                .m_252987_(cx + 90, y, 30, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Selecionar"), b -> select())
                .m_252987_(this.f_96543_ - 120, y, 100, 20).m_253136_());
    }

    private void border(GuiGraphics g, int x, int y, int w, int h, int color) {
        // Draws four 2-pixel strips along the top, bottom, left and right edges, all inside the
        // given rectangle.
        g.m_280509_(x, y, x + w, y + 2, color);
        g.m_280509_(x, y + h - 2, x + w, y + h, color);
        g.m_280509_(x, y, x + 2, y + h, color);
        g.m_280509_(x + w - 2, y, x + w, y + h, color);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        Clan clan = current();
        int color = clan.getColor();

        g.m_280137_(this.f_96547_, "ESCOLHA SEU CLÃ", this.f_96543_ / 2, 12, ORANGE);

        int top = 30;
        int bottom = this.f_96544_ - 45;
        int panelH = bottom - top;

        int leftX = 20;
        // Both panels are half the width minus 30. This leaves 20 pixels at the outer edges and a
        // 20-pixel gap in the middle, since the left panel ends at width/2 - 10 and the right one
        // starts at width/2 + 10.
        int leftW = this.f_96543_ / 2 - 30;
        int rightX = this.f_96543_ / 2 + 10;
        int rightW = this.f_96543_ / 2 - 30;

        g.m_280509_(leftX, top, leftX + leftW, bottom, 0xCC0B0B14);
        border(g, leftX, top, leftW, panelH, color);

        g.m_280509_(rightX, top, rightX + rightW, bottom, 0xCC0B0B14);
        border(g, rightX, top, rightW, panelH, color);

        g.m_280168_().m_85836_();
        g.m_280168_().m_85841_(2.0f, 2.0f, 1.0f);
        // The coordinates are halved because the pose was scaled by 2. This puts the double-size
        // title at (leftX + 10, top + 10) on screen.
        g.m_280488_(this.f_96547_, clan.getDisplayName(), (leftX + 10) / 2, (top + 10) / 2, color);
        g.m_280168_().m_85849_();

        int textY = top + 40;
        for (FormattedCharSequence line :
                this.f_96547_.m_92923_(Component.m_237113_(clan.getDescription()), leftW - 20)) {
            g.m_280648_(this.f_96547_, line, leftX + 10, textY, 0xFFFFFFFF);
            // Each wrapped line advances 11 pixels. Lines are wrapped to leftW - 20, which leaves
            // 10 pixels of padding on each side.
            textY += 11;
        }
        // Adds an extra 10-pixel gap between the description and the orange passive text.
        textY += 10;
        for (FormattedCharSequence line :
                this.f_96547_.m_92923_(Component.m_237113_(clan.getPassive()), leftW - 20)) {
            g.m_280648_(this.f_96547_, line, leftX + 10, textY, ORANGE);
            textY += 11;
        }

        // The image is a square that fits inside the right panel with 10 pixels of padding per
        // side and is centered horizontally and vertically.
        int size = Math.min(rightW - 20, panelH - 20);
        int imgX = rightX + (rightW - size) / 2;
        int imgY = top + (panelH - size) / 2;
        g.m_280411_(clan.getTexture(), imgX, imgY, size, size, 0, 0, 256, 256, 256, 256);

        g.m_280137_(this.f_96547_, clan.getDisplayName(), this.f_96543_ / 2, this.f_96544_ - 26, color);

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
