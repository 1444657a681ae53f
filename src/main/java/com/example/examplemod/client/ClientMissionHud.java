/*
 * Shows the accepted mission's title and wrapped goal right-aligned in the top-right corner,
 * looking up ClientMissionData.current through MissionInfo. Nothing is drawn when MissionInfo
 * returns null for that id.
 */
package com.example.examplemod.client;

import com.example.examplemod.stats.Mission;
import com.example.examplemod.stats.MissionInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Canto superior direito: missão ativa + objetivo. */
@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientMissionHud {

    @SubscribeEvent
    public static void onRender(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        Mission m = MissionInfo.get(ClientMissionData.current);
        if (m == null) return;

        GuiGraphics g = event.getGuiGraphics();
        Font font = mc.f_91062_;
        // The right edge sits 6 pixels inside the scaled screen width. Each line is placed at that
        // edge minus its own width, so every line ends at the same x.
        int right = mc.m_91268_().m_85445_() - 6;

        String title = "Missão: " + m.name;
        g.m_280488_(font, title, right - font.m_92895_(title), 6, 0xFFFF8A00);

        int y = 18;
        // The goal wraps at 180 pixels, with lines starting at y 18 just under the title at y 6
        // and each 10 pixels below the previous.
        for (FormattedCharSequence line : font.m_92923_(Component.m_237113_(m.goal), 180)) {
            g.m_280648_(font, line, right - font.m_92724_(line), y, 0xFFFFFFFF);
            y += 10;
        }
    }
}
