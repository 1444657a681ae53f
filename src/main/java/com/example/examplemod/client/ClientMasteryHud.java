/*
 * Draws two independent HUD parts after the GUI renders. A pulsing Chakra Control icon appears at
 * 42,45 while charge mode is 1 and the clan isn't SEM_CHAKRA. A level line and progress bar appear
 * at 6,64 once mastery is unlocked. The icon shares its position and pulse formula with
 * ClientLowerHud, which draws only in mode 2, so the two icons never appear together.
 */
package com.example.examplemod.client;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.stats.ChakraControl;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Ícone do Chakra Control + indicador "Chakra Control Nv X" + progresso.
 * Cada parte fica oculta quando não se aplica (ícone: fora do modo de carga 1;
 * resto: maestria ainda não desbloqueada).
 */
@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientMasteryHud {

    private static final String ICON = "textures/gui/chakra_control";
    private static final int ICON_TEXTURE_SIZE = 32;
    private static final int ICON_SIZE = 16;
    private static final int ICON_X = 42;
    private static final int ICON_Y = 45;
    private static final int MASTERY_X = 6;
    private static final int MASTERY_Y = 64;

    @SubscribeEvent
    public static void onRender(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91066_.f_92062_) return;
        if (!ClientClanData.has()) return;

        GuiGraphics g = event.getGuiGraphics();

        boolean controlMode = ClientChargeEvents.getMode() == 1;
        // O clã sem chakra não mostra o ícone.
        boolean hasChakra = Clan.fromId(ClientClanData.get()) != Clan.SEM_CHAKRA;
        if (controlMode && hasChakra) {
            float chakraTime = mc.f_91073_.m_46467_() + event.getPartialTick();
            // Alpha is 0.75 plus 0.25 times the Mth value of world time plus partial tick, so it
            // pulses between 0.5 and 1.0 for values in -1..1. The partial tick keeps the pulse
            // smooth between ticks.
            float alpha = 0.75f + 0.25f * Mth.m_14031_(chakraTime * 0.3f);
            ClanIcons.draw(g, ICON, ICON_X, ICON_Y, ICON_SIZE, ICON_TEXTURE_SIZE, alpha);
        }

        // The icon above doesn't depend on the unlock, which is why this early return comes only
        // after it is drawn.
        if (!ClientMasteryData.unlocked) return;

        boolean active = ClientMasteryData.active;
        String text = "Chakra Control Nv " + ClientMasteryData.level
                + (active ? " [ATIVO]" : "");
        g.m_280488_(mc.f_91062_, text, MASTERY_X, MASTERY_Y, active ? 0xFF42A5F5 : 0xFFB0B0B0);

        // Barra de progresso até o nível 10.
        if (ClientMasteryData.level < ChakraControl.MAX_LEVEL) {
            int bw = 100, bh = 3;
            int by = MASTERY_Y + 11;
            g.m_280509_(MASTERY_X, by, MASTERY_X + bw, by + bh, 0xCC0B0B14);
            g.m_280509_(MASTERY_X, by, MASTERY_X + (int) (bw * ClientMasteryData.progress), by + bh, 0xFFFF8A00);
        }
    }
}
