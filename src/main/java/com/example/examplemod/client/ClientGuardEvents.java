package com.example.examplemod.client;

import com.example.examplemod.network.GuardPacket;
import com.example.examplemod.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Detecta a guarda segurando o botão de usar com a mão vazia por alguns ticks
 * e avisa o servidor quando o estado muda.
 */
@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientGuardEvents {

    /** Ticks segurando o botão antes de entrar em guarda. */
    private static final int HOLD_TICKS = 4;

    private static int held = 0;
    private static boolean guarding = false;

    public static boolean isGuarding() {
        return guarding;
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Resets when there is no player so a new world never starts in guard or sends a stale
        // release.
        if (mc.f_91074_ == null) {
            held = 0;
            guarding = false;
            return;
        }

        // Guard needs no open screen, a clan, a non-spectator player, an empty main hand and the
        // use key held.
        boolean wants = mc.f_91080_ == null
                && ClientClanData.has()
                && !mc.f_91074_.m_5833_()
                && mc.f_91074_.m_21205_().m_41619_()
                && mc.f_91066_.f_92095_.m_90857_();

        // Any tick without these conditions restarts the count, so the hold must be HOLD_TICKS
        // uninterrupted ticks.
        held = wants ? held + 1 : 0;
        boolean now = held >= HOLD_TICKS;

        // A packet goes out only when the state changes, not every tick while holding.
        if (now != guarding) {
            guarding = now;
            ModNetwork.CHANNEL.sendToServer(new GuardPacket(now));
        }
    }
}
