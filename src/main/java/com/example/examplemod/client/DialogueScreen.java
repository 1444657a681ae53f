/*
 * NPC conversation screen built from an entity id, an NPC type id and three strings. Init always
 * adds a close button and adds Skills and Jutsus buttons only when their strings are non-empty.
 * Those two send DialogueActionPacket to the server with action 1 or 2 for this entity. Render
 * redraws a left panel with the living entity and the type's name, and a right panel with the
 * wrapped text.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.NpcType;
import com.example.examplemod.network.DialogueActionPacket;
import com.example.examplemod.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Conversa com o NPC: retrato à esquerda, texto no balão à direita e botões pra skills,
 *  jutsus e fechar. */
public class DialogueScreen extends Screen {

    private static final int ORANGE = 0xFFFF8A00;
    private static final int PANEL = 0xCC0B0B14;
    private static final int WHITE = 0xFFFFFFFF;

    private static final int PORTRAIT_W = 100;
    private static final int BOX_H = 150;

    private final int entityId;
    private final NpcType type;
    private final String text;
    private final String skills;
    private final String jutsus;

    private int boxX, boxW, top;

    public DialogueScreen(int entityId, int typeId, String text, String skills, String jutsus) {
        super(Component.m_237113_("Conversa"));
        this.entityId = entityId;
        this.type = NpcType.byId(typeId);
        this.text = text;
        this.skills = skills;
        this.jutsus = jutsus;
    }

    private void layout() {
        // Width is capped at 400 px with a 10 px margin on each side. For example, a 300 px screen
        // gives boxW 280 and boxX 10.
        boxW = Math.min(this.f_96543_ - 20, 400);
        boxX = (this.f_96543_ - boxW) / 2;
        // Centres the 150 px tall box vertically.
        top = (this.f_96544_ - BOX_H) / 2;
    }

    @Override
    protected void m_7856_() {
        layout();
        // Buttons start where the right panel starts (boxX + 114) but end 8 px short of its right
        // edge.
        int bx = boxX + PORTRAIT_W + 14;
        int bw = boxW - PORTRAIT_W - 22;

        if (!skills.isEmpty()) {
            this.m_142416_(Button.m_253074_(Component.m_237113_("Skills: " + skills),
                b -> ModNetwork.CHANNEL.sendToServer(new DialogueActionPacket(entityId, 1)))
                .m_252987_(bx, top + 92, bw, 16).m_253136_());
        }
        if (!jutsus.isEmpty()) {
            this.m_142416_(Button.m_253074_(Component.m_237113_("Jutsus: " + jutsus),
                b -> ModNetwork.CHANNEL.sendToServer(new DialogueActionPacket(entityId, 2)))
                .m_252987_(bx, top + 112, bw, 16).m_253136_());
        }
        // The close button is the only one that is always added.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Fechar"), b -> m_7379_())
            .m_252987_(bx, top + 132, bw, 14).m_253136_());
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
        // Render recomputes the layout from the current size, so the panels line up with the
        // buttons that init placed.
        this.m_280273_(g);
        layout();

        panel(g, boxX, top, PORTRAIT_W + 8, BOX_H);
        Minecraft mc = Minecraft.m_91087_();
        // The entity is looked up by id every frame. When it is missing or not a LivingEntity, the
        // portrait is skipped but the name is still drawn.
        Entity e = mc.f_91073_ != null ? mc.f_91073_.m_6815_(entityId) : null;
        if (e instanceof LivingEntity living) {
            int cx = boxX + (PORTRAIT_W + 8) / 2;
            // Draws the entity at size 50, centred near the panel's bottom, turned toward the
            // cursor through the mouse offsets.
            InventoryScreen.m_274545_(g, cx, top + BOX_H - 20, 50, cx - mouseX, top + 50 - mouseY, living);
        }
        g.m_280137_(this.f_96547_, type.displayName, boxX + (PORTRAIT_W + 8) / 2, top + 6, ORANGE);

        int rx = boxX + PORTRAIT_W + 8 + 6;
        int rw = boxW - PORTRAIT_W - 14;
        panel(g, rx, top, rw, BOX_H);
        int ty = top + 8;
        // Wraps the text to the panel width minus 14 px and steps 11 px per line from top + 8.
        for (FormattedCharSequence line : this.f_96547_.m_92923_(Component.m_237113_(text), rw - 14)) {
            g.m_280648_(this.f_96547_, line, rx + 8, ty, WHITE);
            ty += 11;
        }

        // Calling super last draws the buttons over the panels.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        // Reports the screen as non-pausing.
        return false;
    }
}
