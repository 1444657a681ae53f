/*
 * Draws the local player's chakra form line and mastery bar at the fixed position 6,84 after the
 * GUI renders, reading only ClientFormData and ClientClanData. Nothing is drawn without a clan,
 * with level below 1, or with a formId that FormType.byId doesn't resolve. The text is grey while
 * inactive and switches to a per-form colour when the form is active.
 */
package com.example.examplemod.client;

import com.example.examplemod.stats.FormType;
import com.example.examplemod.stats.Forms;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * HUD da forma de chakra: nome + nível do jogo + maestria + barra de progresso.
 */
@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientFormHud {

    private static final int X = 6;
    private static final int Y = 84;

    @SubscribeEvent
    public static void onRender(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        // Level 0 keeps the HUD hidden even if formId holds a value.
        if (!ClientClanData.has() || ClientFormData.level < 1) return;

        FormType t = FormType.byId(ClientFormData.formId);
        if (t == null) return;

        GuiGraphics g = event.getGuiGraphics();

        boolean active = ClientFormData.active;
        boolean youth = (t == FormType.JUVENTUDE);
        // Sharingan uses red, Juventude green and every other form lilac; these colours are used
        // only while active.
        int activeColor = (t == FormType.SHARINGAN) ? 0xFFFF5252
                : (youth ? 0xFF66BB6A : 0xFFB39DDB);

        String text;
        if (youth) {
            // Sem níveis — só liga/desliga.
            text = t.displayName + (active ? " [ATIVA]" : "");
        } else {
            text = t.displayName + " Nv " + ClientFormData.level
                    + "  Maestria " + ClientFormData.mastery
                    + (active ? " [ATIVO]" : "");
        }
        // Juventude gets the feminine "[ATIVA]" tag and no level or mastery, while other forms
        // show both numbers.
        g.m_280488_(mc.f_91062_, text, X, Y, active ? activeColor : 0xFFB0B0B0);

        // Barra de maestria — oculta no máximo (5) e na Juventude (sem progresso).
        if (!youth && ClientFormData.mastery < Forms.MAX_MASTERY) {
            int bw = 100, bh = 3;
            int by = Y + 11;
            g.m_280509_(X, by, X + bw, by + bh, 0xCC0B0B14);
            // The fill is 100 times progress, truncated, so a progress of 0.37 gives a 37-pixel
            // bar over the dark background.
            g.m_280509_(X, by, X + (int) (bw * ClientFormData.progress), by + bh, 0xFFFF8A00);
        }
    }
}
