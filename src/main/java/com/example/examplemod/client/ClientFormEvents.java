/*
 * Sends a form action request to the server on the first press of X, but only with a player
 * present, no screen open and a clan chosen. The client changes no form state here and relies on
 * ClientFormData being updated later.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.FormActionPacket;
import com.example.examplemod.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientFormEvents {

    @SubscribeEvent
    public static void onKey(InputEvent.Key e) {
        if (e.getAction() != GLFW.GLFW_PRESS) return;
        if (e.getKey() != GLFW.GLFW_KEY_X) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;
        if (!ClientClanData.has()) return;

        // Action code 1 is the only code this handler sends.
        ModNetwork.CHANNEL.sendToServer(new FormActionPacket(1));
    }
}
