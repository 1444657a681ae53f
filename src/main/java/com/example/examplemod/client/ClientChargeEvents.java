/*
 * Reads the C and H keys each client tick to work out a charge mode, and tells the server only
 * when the mode changes. lastMode is both the value compared against and what getMode returns to
 * the animation code.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.ChargePacket;
import com.example.examplemod.network.ModNetwork;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientChargeEvents {

    private static int lastMode = 0; // 1=carregando, 2=reuniao, 0=nada

    // Modo de controle atual (0 nada, 1 carregando, 2 reunião) — usado pela
    // animação de postura parada (pose de dois braços) no ClientAnimationEvents.
    public static int getMode() {
        return lastMode;
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // With no player, the mode falls back to 0 without sending a packet.
        if (mc.f_91074_ == null) {
            lastMode = 0;
            return;
        }
        int mode = 0;
        // Keys are ignored while any screen is open or before a clan is known, so the mode stays 0
        // in those cases.
        if (mc.f_91080_ == null && ClientClanData.has()) {
            long w = mc.m_91268_().m_85439_();
            boolean c = InputConstants.m_84830_(w, GLFW.GLFW_KEY_C);
            boolean h = InputConstants.m_84830_(w, GLFW.GLFW_KEY_H);
            // H takes priority over C, so holding both gives mode 2.
            mode = h ? 2 : (c ? 1 : 0);
        }
        // Sending only on a change avoids a packet every tick. Holding C sends one packet with 1,
        // and releasing it sends one with 0.
        if (mode != lastMode) {
            lastMode = mode;
            ModNetwork.CHANNEL.sendToServer(new ChargePacket(mode));
        }
    }
}
