package com.example.examplemod.client;

import com.example.examplemod.clan.Clan;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Ícone "chakra para baixo" — só aparece no modo de carga 2 enquanto ainda
 * houver chakra.
 */
@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientLowerHud {

    private static final String ICON = "textures/gui/chakra_down";
    // Textura usada, tingida de vermelho, quando o ícone próprio não existe.
    private static final String FALLBACK = "textures/gui/chakra_control";
    private static final int ICON_TEXTURE_SIZE = 32;
    private static final int ICON_SIZE = 16;
    private static final int ICON_X = 42;
    private static final int ICON_Y = 45;

    @SubscribeEvent
    public static void onRender(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91066_.f_92062_) return;
        if (!ClientClanData.has()) return;
        // The clan without chakra never sees this icon.
        if (Clan.fromId(ClientClanData.get()) == Clan.SEM_CHAKRA) return;
        // Shown only in charge mode 2; other modes use their own indicators.
        if (ClientChargeEvents.getMode() != 2) return;
        // Baixar chakra não faz nada se a barra já está vazia.
        if (ClientStatsData.percent <= 0.0) return;

        GuiGraphics g = event.getGuiGraphics();

        // Mesma pulsação do ícone de controle de chakra.
        float chakraTime = mc.f_91073_.m_46467_() + event.getPartialTick();
        // Alpha swings between 0.5 and 1.0; partial tick keeps the pulse smooth between ticks.
        float alpha = 0.75f + 0.25f * Mth.m_14031_(chakraTime * 0.3f);

        // draw returning false means the texture is missing, so the red-tinted control icon is
        // drawn in its place.
        if (!ClanIcons.draw(g, ICON, ICON_X, ICON_Y, ICON_SIZE, ICON_TEXTURE_SIZE, alpha)) {
            // Tint 1.0, 0.45, 0.45 keeps red and dims green and blue, making the control icon read
            // as a different state.
            ClanIcons.draw(g, FALLBACK, ICON_X, ICON_Y, ICON_SIZE, ICON_TEXTURE_SIZE, alpha, 1.0f, 0.45f, 0.45f);
        }
    }
}
