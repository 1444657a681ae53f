/*
 * Shows a three-column status screen built from client-side data. The left column lists clan,
 * level, chakra, potential, TP and attributes. The middle column shows the player model, which
 * follows the mouse. The right column shows derived stats. The setup override places the "+"
 * buttons (each sends BuyPointPacket with the currently selected quantity), a quantity button that
 * cycles a local setting, and navigation buttons to the other screens. The render override
 * recomputes the layout every frame and refreshes the quantity label.
 */
package com.example.examplemod.client;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.network.BuyPointPacket;
import com.example.examplemod.network.ModNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * Status screen: three panels — information, character, stats.
 * Close with V or ESC.
 */
public class StatusScreen extends Screen {

    private static final int ORANGE = 0xFFFF8A00;
    private static final int PANEL = 0xCC0B0B14;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GRAY = 0xFFB0B0B0;

    private int top;
    private int bottom;
    private int leftX;
    private int leftW;
    private int centerX;
    private int centerW;
    private int rightX;
    private int rightW;

    private Button qtyButton;

    public StatusScreen() {
        super(Component.m_237113_("Status"));
    }

    /** Three side-by-side panels; the middle one holds the player model. */
    private void layout() {
        // For example, a width of 400 gives total 380 and startX 10. The side columns are 136 wide
        // (380 × 0.36 = 136.8, truncated), the center is 380 − 272 − 10 = 98, leftX is 10, centerX
        // 151 and rightX 254. The right column ends at 390, which is startX + total, with 5-pixel
        // gaps between columns.
        int total = Math.min(this.f_96543_ - 20, 420);
        int startX = (this.f_96543_ - total) / 2;
        this.leftW = (int) (total * 0.36);
        this.rightW = leftW;
        this.centerW = total - leftW - rightW - 10;
        this.leftX = startX;
        this.centerX = leftX + leftW + 5;
        this.rightX = centerX + centerW + 5;
        this.top = 16;
        this.bottom = this.f_96544_ - 36;
    }

    private Clan clan() {
        return Clan.fromId(ClientClanData.get());
    }

    private int accent() {
        Clan c = clan();
        // A missing clan falls back to orange, so the text colors are always defined.
        return c != null ? c.getColor() : ORANGE;
    }

    private Component quantityLabel() {
        // Shows the quantity one click will buy and its total TP cost, both taken from
        // ClientStatsData.
        return Component.m_237113_(ClientStatsData.quantity() + "x "
                + ClientStatsData.totalCost() + " TP");
    }

    @Override
    protected void m_7856_() {
        layout();
        // "+" buttons next to the attribute rows; each sends a purchase request to the server.
        for (int i = 0; i < ClientStatsData.NAMES.length; i++) {
            final int index = i;
            // The rows match the attribute rows drawn in render (top + 102 + i × 14). The button
            // is shifted 2 pixels up to line up with the text.
            int y = top + 102 + i * 14;
            // The quantity is read when the button is clicked, not when it is created, so cycling
            // the quantity changes what later clicks buy.
            m_142416_(Button.m_253074_(Component.m_237113_("+"),
                    b -> ModNetwork.CHANNEL.sendToServer(
                            new BuyPointPacket(index, ClientStatsData.quantity())))
                    .m_252987_(leftX + leftW - 22, y - 2, 14, 12).m_253136_());
        }
        // Purchase quantity button (cycles through the quantities)
        this.qtyButton = m_142416_(Button.m_253074_(quantityLabel(),
                b -> ClientStatsData.cycleQuantity())
                .m_252987_(leftX + 8, top + 176, leftW - 16, 14).m_253136_());

        int x0 = this.f_96543_ / 2 - 160;
        int y = this.f_96544_ - 28;
        m_142416_(Button.m_253074_(Component.m_237113_("Habilidades e Formas"), b ->
                this.f_96541_.m_91152_(new SkillsScreen()))
                .m_252987_(x0, y, 130, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Treinamento"), b ->
                this.f_96541_.m_91152_(new TrainingScreen()))
                .m_252987_(x0 + 135, y, 90, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Missões"), b ->
                this.f_96541_.m_91152_(new MissionsScreen()))
                .m_252987_(x0 + 230, y, 90, 20).m_253136_());
    }

    /**
     * Shows "<what>: em breve" in the action bar, and only when a client player exists.
     */
    private void soon(String what) {
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_5661_(Component.m_237113_(what + ": em breve"), true);
        }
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
        int panelH = bottom - top;
        int accent = accent();
        Clan clan = clan();
        // Potential is a percentage that scales every derived stat. For example, potential 80 and
        // attributes[0] = 10 give damage 10 × 2.7 × 0.8 = 21.6.
        double factor = ClientStatsData.potential / 100.0;
        boolean noChakra = clan == Clan.SEM_CHAKRA;
        // Clans without chakra show a dash instead of a max-chakra number, both in the information
        // column and in the stats column.
        String chakraText = noChakra ? "—" : String.valueOf((int) ClientStatsData.maxChakra());

        // Backgrounds for the three columns.
        panel(g, leftX, top, leftW, panelH);
        panel(g, centerX, top, centerW, panelH);
        panel(g, rightX, top, rightW, panelH);

        // ---- Left: information + attributes ----
        int x = leftX + 8;
        g.m_280488_(this.f_96547_, "INFORMAÇÃO", x, top + 8, ORANGE);
        String clanName = clan != null ? clan.getDisplayName() : "Nenhum";
        int y = top + 22;
        g.m_280488_(this.f_96547_, "Clã: " + clanName, x, y, accent);
        g.m_280488_(this.f_96547_, "Nível: " + ClientStatsData.level, x, y + 12, WHITE);
        g.m_280488_(this.f_96547_, "Chakra máx: " + chakraText, x, y + 24, WHITE);
        g.m_280488_(this.f_96547_, "Potencial: " + ClientStatsData.potential + "%", x, y + 36, WHITE);
        g.m_280488_(this.f_96547_, "TP: " + ClientStatsData.tp, x, y + 48, WHITE);

        g.m_280488_(this.f_96547_, "ATRIBUTOS", x, top + 88, ORANGE);
        for (int i = 0; i < ClientStatsData.NAMES.length; i++) {
            int rowY = top + 102 + i * 14;
            g.m_280488_(this.f_96547_, ClientStatsData.NAMES[i], x, rowY, accent);
            g.m_280488_(this.f_96547_, String.valueOf(ClientStatsData.attributes[i]), x + 36, rowY, WHITE);
        }

        // ---- Center: player model (tracks the mouse) ----
        g.m_280137_(this.f_96547_, clanName, centerX + centerW / 2, top + 8, accent);
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            int cx = centerX + centerW / 2;
            // The look direction is the mouse offset from a point near the model: horizontal from
            // the column center, vertical from 90 pixels above the bottom. 55 is the model's draw
            // scale.
            InventoryScreen.m_274545_(g, cx, bottom - 20, 55, cx - mouseX, (bottom - 90) - mouseY,
                    this.f_96541_.f_91074_);
        }

        // ---- Right: stats ----
        int rx = rightX + 8;
        g.m_280488_(this.f_96547_, "ESTATÍSTICAS", rx, top + 8, ORANGE);
        double dano = ClientStatsData.attributes[0] * 2.7 * factor;
        double vel = ClientStatsData.attributes[1] * 1.0 * factor;
        double def = ClientStatsData.attributes[2] * 1.0 * factor;
        double vida = ClientStatsData.attributes[3] * 2.0 * factor;
        int ry = top + 22;
        g.m_280488_(this.f_96547_, "Dano: " + String.format("%.1f", dano), rx, ry, WHITE);
        g.m_280488_(this.f_96547_, "Velocidade: " + String.format("%.1f", vel), rx, ry + 12, WHITE);
        g.m_280488_(this.f_96547_, "Defesa: " + String.format("%.1f", def), rx, ry + 24, WHITE);
        g.m_280488_(this.f_96547_, "Vida: " + String.format("%.1f", vida), rx, ry + 36, WHITE);
        g.m_280488_(this.f_96547_, "Chakra: " + chakraText, rx, ry + 48, WHITE);
        g.m_280488_(this.f_96547_, "(valores provisórios)", rx, bottom - 14, GRAY);

        // Refreshed every frame, so the label updates right after a click cycles the quantity.
        qtyButton.m_93666_(quantityLabel());

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Returning true stops the key from reaching other handlers.
        if (keyCode == GLFW.GLFW_KEY_V) { // V closes the screen
            // Other keys, including ESC, reach the superclass handler, which closes the screen in
            // the usual way.
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        // The game does not pause while the status screen is open.
        return false;
    }
}
