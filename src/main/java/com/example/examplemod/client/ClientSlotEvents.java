/*
 * At the start of each client tick, checks whether either Alt key is down in the game window. If
 * so, it drains the first four hotbar key mappings and sends a CastSkillPacket for the skill id in
 * the matching ClientSkillData slot. Because altHeld is reset first every tick, isAltHeld reports
 * false whenever there is no player, a screen is open or no clan is set.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.CastSkillPacket;
import com.example.examplemod.network.ModNetwork;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * Disparo dos jutsus: Alt + teclas 1–4 da hotbar lançam o jutsu do slot
 * correspondente.
 */
@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientSlotEvents {

    private static boolean altHeld = false;

    /** Alt pressionado neste tick. */
    public static boolean isAltHeld() {
        return altHeld;
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.START) return;
        Minecraft mc = Minecraft.m_91087_();
        altHeld = false;

        if (mc.f_91074_ == null || mc.f_91080_ != null) return;
        if (!ClientClanData.has()) return;

        long window = mc.m_91268_().m_85439_();
        altHeld = InputConstants.m_84830_(window, GLFW.GLFW_KEY_LEFT_ALT)
                || InputConstants.m_84830_(window, GLFW.GLFW_KEY_RIGHT_ALT);
        if (!altHeld) return;

        for (int i = 0; i < 4; i++) {
            // The while loop consumes every queued click of this mapping, so no click is left for
            // later readers. A slot holding 0 still consumes its clicks but sends nothing.
            while (mc.f_91066_.f_92056_[i].m_90859_()) {
                int skill = ClientSkillData.slots[i];
                if (skill != 0) {
                    ModNetwork.CHANNEL.sendToServer(new CastSkillPacket(skill));
                }
            }
        }
    }
}
