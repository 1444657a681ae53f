/*
 * Lists missions three to a page from either MissionInfo.MAIN or MissionInfo.SIDE, with tabs, a
 * difficulty button, one start or abandon button per row, paging arrows and a back button. The
 * init override creates the widgets once. Each frame, render recomputes the layout and rewrites
 * every widget's label, active flag and visibility from ClientMissionData, so changes in mission
 * state show up without rebuilding the screen. Row clicks send a MissionActionPacket to the
 * server: action 1 carries the mission id and the selected difficulty, and action 2 carries the id
 * and 0.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.MissionActionPacket;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.stats.Mission;
import com.example.examplemod.stats.MissionInfo;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class MissionsScreen extends Screen {

    private static final int ORANGE = 0xFFFF8A00;
    private static final int PANEL = 0xCC0B0B14;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GRAY = 0xFFB0B0B0;
    private static final int BLUE = 0xFF42A5F5;
    private static final int GREEN = 0xFF66BB6A;

    /**
     * Set by layout; both init and render read them.
     */
    private int boxX, boxW, top;

    private Button diffButton, mainTab, sideTab, prev, next;
    /**
     * One button per visible row, indexed by row number 0..2.
     */
    private final Button[] actions = new Button[3];

    /**
     * side chooses which list is shown, and page is zero-based within that list.
     */
    private boolean side = false;
    private int page = 0;

    public MissionsScreen() {
        super(Component.m_237113_("Missões"));
    }

    private void layout() {
        // Example: a screen 300 wide gives boxW 280 and boxX 10, while one 800 wide gives boxW 360
        // and boxX 220.
        boxW = Math.min(this.f_96543_ - 20, 360);
        boxX = (this.f_96543_ - boxW) / 2;
        top = 10;
    }

    private List<Integer> ids() {
        return side ? MissionInfo.SIDE : MissionInfo.MAIN;
    }

    private int pages() {
        // Ceiling division by 3: 7 missions give 9/3 = 3 pages, and an empty list gives 0, which
        // is raised to 1 so the counter reads "1/1".
        return Math.max(1, (ids().size() + 2) / 3);
    }

    /**
     * Returns 0 past the end of the list, and callers take 0 to mean an empty row. Example: page
     * 1, row 2 gives index 5.
     */
    private int missionAt(int row) {
        int idx = page * 3 + row;
        return idx < ids().size() ? ids().get(idx) : 0;
    }

    /**
     * Rows are 56 pixels apart while panels are 52 tall, which leaves a 4-pixel gap; row 0 starts
     * at top + 58 = 68.
     */
    private int rowY(int i) {
        return top + 58 + i * 56;
    }

    /**
     * While a mission runs, its own difficulty is shown; otherwise the pending choice is. Both
     * values index DIFF_NAMES, so they must stay within its bounds.
     */
    private Component diffLabel() {
        if (ClientMissionData.current != 0) {
            return Component.m_237113_("Dificuldade da missão: "
                    + MissionInfo.DIFF_NAMES[ClientMissionData.difficulty]);
        }
        return Component.m_237113_("Dificuldade: "
                + MissionInfo.DIFF_NAMES[ClientMissionData.selectedDiff]);
    }

    @Override
    protected void m_7856_() {
        layout();

        // Switching tabs resets page to 0, since the other list may have fewer pages.
        mainTab = this.m_142416_(Button.m_253074_(Component.m_237113_("Principais"),
                b -> { side = false; page = 0; }).m_252987_(boxX, top + 18, boxW / 2 - 2, 16).m_253136_());
        sideTab = this.m_142416_(Button.m_253074_(Component.m_237113_("Secundárias"),
                b -> { side = true; page = 0; }).m_252987_(boxX + boxW / 2 + 2, top + 18, boxW / 2 - 2, 16).m_253136_());

        // Cycles the selection through 0..4 and wraps; the button's label is refreshed in render,
        // not here.
        diffButton = this.m_142416_(Button.m_253074_(diffLabel(),
                b -> ClientMissionData.selectedDiff = (ClientMissionData.selectedDiff + 1) % 5)
                .m_252987_(boxX, top + 38, boxW, 16).m_253136_());

        for (int i = 0; i < 3; i++) {
            // The row index is copied for the lambda, which resolves the mission at click time, so
            // the button acts on whatever the current page shows in that row.
            int row = i;
            actions[i] = this.m_142416_(Button.m_253074_(Component.m_237113_("Iniciar"), b -> {
                int mid = missionAt(row);
                if (mid == 0) return;
                // Clicking the row of the running mission sends abandon (2); any other row sends
                // start (1) with the selected difficulty.
                if (ClientMissionData.current == mid) {
                    ModNetwork.CHANNEL.sendToServer(new MissionActionPacket(2, mid, 0));
                } else {
                    ModNetwork.CHANNEL.sendToServer(
                            new MissionActionPacket(1, mid, ClientMissionData.selectedDiff));
                }
            }).m_252987_(boxX + boxW - 88, rowY(i) + 34, 80, 14).m_253136_());
        }

        // Both arrows clamp the page, and next recomputes pages() when clicked.
        prev = this.m_142416_(Button.m_253074_(Component.m_237113_("<"),
                b -> page = Math.max(0, page - 1)).m_252987_(this.f_96543_ / 2 - 90, this.f_96544_ - 28, 30, 20).m_253136_());
        next = this.m_142416_(Button.m_253074_(Component.m_237113_(">"),
                b -> page = Math.min(pages() - 1, page + 1)).m_252987_(this.f_96543_ / 2 + 60, this.f_96544_ - 28, 30, 20).m_253136_());

        // Replaces this screen with a new StatusScreen.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Voltar"),
                b -> this.f_96541_.m_91152_(new StatusScreen()))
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
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        m_280273_(g);
        // Layout is recomputed every frame, so the drawing uses the current width.
        layout();
        g.m_280137_(this.f_96547_, "MODO HISTÓRIA", this.f_96543_ / 2, top + 4, ORANGE);

        // The tab already shown is disabled, so only the other tab can be clicked.
        mainTab.f_93623_ = side;
        sideTab.f_93623_ = !side;
        diffButton.m_93666_(diffLabel());
        // Difficulty can only be changed while no mission is running.
        diffButton.f_93623_ = ClientMissionData.current == 0;
        prev.f_93623_ = page > 0;
        next.f_93623_ = page < pages() - 1;

        int cur = ClientMissionData.current;
        // The same difficulty drives the reward shown on every row.
        int diff = cur != 0 ? ClientMissionData.difficulty : ClientMissionData.selectedDiff;

        for (int i = 0; i < 3; i++) {
            int id = missionAt(i);
            // Empty rows hide their button and draw no panel.
            if (id == 0) { actions[i].f_93624_ = false; continue; }
            Mission m = MissionInfo.get(id);
            int y = rowY(i);
            int x = boxX + 8;
            panel(g, boxX, y, boxW, 52);

            String status; int sc;
            // Status is checked in order: done, then current, then available, so a completed
            // mission shows as done even if it is also the current one.
            if (ClientMissionData.isDone(id)) { status = "Concluída"; sc = GREEN; }
            else if (cur == id) { status = "Em andamento"; sc = BLUE; }
            else if (ClientMissionData.isAvailable(id)) { status = "Disponível"; sc = WHITE; }
            else { status = "Bloqueada"; sc = GRAY; }

            String title = (side ? "SECUNDÁRIA " : "MISSÃO ") + id + ": " + m.name;
            // The title is cut to boxW - 100 pixels, which leaves room for the status drawn
            // right-aligned 8 pixels from the panel edge.
            g.m_280488_(this.f_96547_, this.f_96547_.m_92834_(title, boxW - 100),
                    x, y + 5, ORANGE);
            g.m_280488_(this.f_96547_, status, boxX + boxW - 8 - this.f_96547_.m_92895_(status), y + 5, sc);

            // Objetivo
            int ty = y + 16;
            // The goal text is wrapped to boxW - 20 pixels.
            for (FormattedCharSequence line : this.f_96547_.m_92923_(Component.m_237113_(m.goal), boxW - 20)) {
                // At most two objective lines fit in the 52-pixel panel before the reward line.
                if (ty > y + 26) break;
                g.m_280648_(this.f_96547_, line, x, ty, WHITE);
                ty += 10;
            }
            // Recompensa
            g.m_280488_(this.f_96547_, "Recompensa: " + MissionInfo.reward(m, diff) + " TP",
                    x, y + 38, BLUE);

            boolean active = cur == id;
            actions[i].m_93666_(Component.m_237113_(active ? "Abandonar" : "Iniciar"));
            // Completed missions hide the button. It is clickable for abandoning the running
            // mission, or for starting an available mission when none is running.
            actions[i].f_93624_ = !ClientMissionData.isDone(id);
            actions[i].f_93623_ = active || (cur == 0 && ClientMissionData.isAvailable(id));
        }

        g.m_280137_(this.f_96547_, (page + 1) + "/" + pages(),
                this.f_96543_ / 2 + 108, this.f_96544_ - 22, GRAY);

        // Widgets are drawn after the panels, so the buttons appear on top of them.
        super.m_88315_(g, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
