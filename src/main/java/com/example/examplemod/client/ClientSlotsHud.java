/*
 * Draws four jutsu slot boxes centred above the hotbar after the GUI renders, but only while
 * ClientSlotEvents reports ALT as held. Each box reads its skill id from ClientSkillData.slots and
 * takes its unlock flag, name and icon key from the matching ClientSkillData arrays. The accent
 * colour comes from the clan that Clan.fromId finds for ClientClanData. Empty or locked slots fall
 * back to gray.
 */
package com.example.examplemod.client;

import com.example.examplemod.clan.Clan;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Painel de slots de jutsu, visível só com ALT: 4 caixas acima da hotbar, numeradas de 1 a 4. */
@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientSlotsHud {

    /**
     * Colours are ARGB, and PANEL's 0xCC alpha leaves the box background partly see-through.
     */
    private static final int ORANGE = 0xFFFF8A00, PANEL = 0xCC0B0B14, WHITE = 0xFFFFFFFF, GRAY = 0xFF808080;
    private static final int BOX = 64;
    private static final int GAP = 6;
    private static final int ICON = 28;
    private static final int ICON_TEXTURE_SIZE = 64;

    /**
     * Draws a 1 px outline as four strips that lie inside the rectangle from (x, y) to (x + w, y +
     * h), so the outline never grows the box.
     */
    private static void border(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.m_280509_(x, y, x + w, y + 1, color);
        g.m_280509_(x, y + h - 1, x + w, y + h, color);
        g.m_280509_(x, y, x + 1, y + h, color);
        g.m_280509_(x + w - 1, y, x + w, y + h, color);
    }

    @SubscribeEvent
    public static void onRender(RenderGuiEvent.Post event) {
        if (!ClientSlotEvents.isAltHeld()) return;

        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn without a local player, or while the options flag f_92062_ is set.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        GuiGraphics g = event.getGuiGraphics();
        Font font = mc.f_91062_;
        Clan clan = Clan.fromId(ClientClanData.get());
        // With no clan found, the slot numbers and unlocked borders use ORANGE.
        int accent = clan != null ? clan.getColor() : ORANGE;
        // The row is 4 * 64 + 3 * 6 = 274 px wide, so a 480 px wide screen gives startX = 103. The
        // row's top sits 128 px above the bottom edge.
        int total = 4 * BOX + 3 * GAP;
        int startX = (mc.m_91268_().m_85445_() - total) / 2;
        int y = mc.m_91268_().m_85446_() - BOX - 64;
        for (int i = 0; i < 4; i++) {
            int x = startX + i * (BOX + GAP);
            int skill = ClientSkillData.slots[i];
            // Only ids 1 to 6 index the arrays as skill - 1, and any other value, such as 0, shows
            // "Vazio". The && keeps unlocked[] from being read for those values.
            boolean filled = skill >= 1 && skill <= 6;
            boolean unlocked = filled && ClientSkillData.unlocked[skill - 1];

            g.m_280509_(x, y, x + BOX, y + BOX, PANEL);
            border(g, x, y, BOX, BOX, unlocked ? accent : GRAY);
            g.m_280488_(font, String.valueOf(i + 1), x + 4, y + 4, accent);
            if (!filled) {
                g.m_280137_(font, "Vazio", x + BOX / 2, y + BOX / 2 - 4, GRAY);
            } else {
                String iconPath = "textures/gui/jutsu/" + ClientSkillData.KEYS[skill - 1];
                // Only skills 1 to 3 can show an icon, and only when ClanIcons.has finds the path.
                // The 28 px icon is centred at x + 18 and drawn from a 64 px texture, at 0.4 alpha
                // when locked.
                boolean showIcon = skill <= 3 && ClanIcons.has(iconPath);
                if (showIcon) {
                    ClanIcons.draw(g, iconPath, x + (BOX - ICON) / 2, y + 6, ICON, ICON_TEXTURE_SIZE, unlocked ? 1.0F : 0.4F);
                }
                String name = ClientSkillData.NAMES[skill - 1];
                int color = unlocked ? WHITE : GRAY;

                // Below an icon, which ends at y + 34, the name starts at y + 38; without one it
                // moves up to y + 22.
                int nameY = showIcon ? y + 38 : y + 22;
                // The name wraps to 60 px, and at most two lines are drawn, each centred and 10 px
                // apart, so any further lines are dropped.
                List<FormattedCharSequence> lines = font.m_92923_(Component.m_237113_(name), BOX - 4);
                for (int l = 0; l < Math.min(2, lines.size()); l++) {
                    FormattedCharSequence line = lines.get(l);
                    g.m_280648_(font, line, x + (BOX - font.m_92724_(line)) / 2, nameY + l * 10, color);
                }
            }
        }
    }
}
