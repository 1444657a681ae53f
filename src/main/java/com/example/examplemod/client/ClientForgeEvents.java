/*
 * Opens the clan selection screen on K when no clan is set, or otherwise shows the current clan on
 * the action bar. Opens the status screen on V only once a clan is set. Both branches read
 * ClientClanData, so they act on whatever clan id was last synced into it.
 */
package com.example.examplemod.client;

import com.example.examplemod.clan.Clan;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientForgeEvents {

    @SubscribeEvent
    public static void onKey(InputEvent.Key e) {
        // Only the initial press counts, so repeat events from holding the key don't reopen
        // screens.
        if (e.getAction() != GLFW.GLFW_PRESS) return;
        Minecraft mc = Minecraft.m_91087_();
        // Nothing happens without a player or while any screen is open, so typing K or V in a menu
        // is ignored.
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;

        if (e.getKey() == GLFW.GLFW_KEY_K) {
            if (ClientClanData.has()) {
                Clan c = Clan.fromId(ClientClanData.get());
                // Falls back to the raw stored id when Clan.fromId finds no match, so an unknown
                // id still prints something.
                String name = c != null ? c.getDisplayName() : ClientClanData.get();
                mc.f_91074_.m_5661_(
                        Component.m_237113_("Você já pertence ao clã " + name), true);
            } else {
                mc.m_91152_(new ClanSelectScreen());
            }
        }
        if (e.getKey() == GLFW.GLFW_KEY_V) {
            if (!ClientClanData.has()) {
                mc.f_91074_.m_5661_(
                        Component.m_237113_("Escolha seu clã primeiro (tecla K)"), true);
            } else {
                mc.m_91152_(new StatusScreen());
            }
        }
    }
}
