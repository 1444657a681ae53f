/*
 * Asks the server to toggle Chakra Control on the first press of R, with a player present and no
 * screen open. The packet carries no data, so ClientMasteryData changes only when the server sends
 * state back.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.ToggleChakraControlPacket;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientMasteryEvents {

    @SubscribeEvent
    public static void onKey(InputEvent.Key e) {
        // Repeat events are ignored, so holding R sends a single toggle.
        if (e.getAction() != GLFW.GLFW_PRESS) return;
        if (e.getKey() != GLFW.GLFW_KEY_R) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;
        if (!ClientClanData.has()) return;   // sem clã não há Chakra Control

        ModNetwork.CHANNEL.sendToServer(new ToggleChakraControlPacket());
    }
}
