package com.example.examplemod.client;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.stats.FormType;
import com.example.examplemod.stats.Forms;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// HUD "persistente" do buff de forma: um quadro do ladinho informa qual forma
// está ativa, qual o nível dela e quais bônus está dando. Sempre que o buff de
// forma estiver rodando, o quadro fica na tela.
@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientBuffHud {

    /**
     * Side panel shown while a form buff is active with a valid level.
     */
    private static final int PANEL = 0xCC0B0B14;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GRAY = 0xFFB0B0B0;
    private static final int GREEN = 0xFF66BB6A;

    private static final int W = 160, ICON_SIZE = 16, ICON_TEXTURE_SIZE = 32;

    private static String fmt(double v) {
        // One decimal place in the default locale, so the separator can be a comma.
        return String.format("%.1f", v);
    }

    private static void border(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.m_280509_(x, y, x + w, y + 1, color);
        g.m_280509_(x, y + h - 1, x + w, y + h, color);
        g.m_280509_(x, y, x + 1, y + h, color);
        g.m_280509_(x + w - 1, y, x + w, y + h, color);
    }

    @SubscribeEvent
    public static void onRender(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        if (!ClientClanData.has()) return;
        // Só aparece com a forma ATIVA de fato (num nível válido). Assim, depois
        // que o tempo acaba a janelinha some na hora, sem ficar zerada na tela.
        if (!ClientFormData.active || ClientFormData.level < 1) return;

        FormType t = FormType.byId(ClientFormData.formId);
        if (t == null) return;
        int level = ClientFormData.level;

        // Os bônus reais, que escalam com o nível.
        double[] m = Forms.statMultFor(t, level);
        String[] names = {"Força (STR)", "Velocidade (SPD)", "Defesa (DEF)", "Vitalidade (VIT)"};
        List<String> lines = new ArrayList<>();
        // Only multipliers that differ from 1 by more than 0.001 are listed, in the order of
        // names.
        for (int i = 0; i < 4; i++)
            if (Math.abs(m[i] - 1.0) > 0.001) lines.add(names[i] + "   x" + fmt(m[i]));
        if (t == FormType.SHARINGAN) {
            lines.add("Dano de jutsus   x" + fmt(Forms.jutsuMultFor(t, level)));
        } else if (t == FormType.BYAKUGAN) {
            lines.add("Chakra total   x" + fmt(Forms.chakraMultFor(t)));
        }

        Font font = mc.f_91062_; GuiGraphics g = event.getGuiGraphics();
        Clan clan = Clan.fromId(ClientClanData.get());
        int accent = (clan != null) ? clan.getColor() : 0xFFFF8A00;
        int formColor = t == FormType.SHARINGAN ? 0xFFFF5252 : (t == FormType.BYAKUGAN ? 0xFFB39DDB : GREEN);

        // Height is a 30-pixel header, 10 per bonus line and 14 for the cost line; two bonuses
        // give 64.
        int h = 30 + lines.size() * 10 + 14;
        int x = mc.m_91268_().m_85445_() - W - 6;
        // Vertically centered on the screen, 6 pixels from the right edge.
        int y = mc.m_91268_().m_85446_() / 2 - h / 2;

        g.m_280509_(x, y, x + W, y + h, PANEL);
        border(g, x, y, W, h, accent);

        boolean hasIcon = ClanIcons.draw(g, "textures/gui/form/" + t.key,
                x + 5, y + 4, ICON_SIZE, ICON_TEXTURE_SIZE, 1f);
        // Text moves right to make room when an icon was drawn.
        int tx = x + (hasIcon ? 25 : 6);
        g.m_280488_(font, t.displayName, tx, y + 5, formColor);
        // Na Juventude mostra "ATIVA" em vez de "Nível N".
        String sub = (t == FormType.JUVENTUDE) ? "ATIVA" : ("Nível " + level);
        g.m_280488_(font, sub, tx, y + 15, GRAY);

        int ly = y + 30;
        for (String line : lines) { g.m_280488_(font, line, x + 6, ly, WHITE); ly += 10; }

        g.m_280488_(font, "Gasto: " + Forms.costText(t, ClientFormData.mastery), x + 6, ly + 3, GRAY);
    }
}
