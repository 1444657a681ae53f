/*
 * Toggles Chakra Sense on N entirely on the client by flipping ClientExtraData.senseActive, which
 * ClientSenseHud reads each frame; nothing is sent to the server. Without the unlock, the player
 * gets an action-bar message instead, and each toggle confirms the new state.
 */
package com.example.examplemod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientSenseEvents {

    @SubscribeEvent
    public static void onKey(InputEvent.Key e) {
        if (e.getAction() != GLFW.GLFW_PRESS) return;
        if (e.getKey() != GLFW.GLFW_KEY_N) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;
        if (!ClientClanData.has()) return;

        if (!ClientExtraData.senseUnlocked) {
            mc.f_91074_.m_5661_(
                    Component.m_237113_("Você ainda não aprendeu o Chakra Sense"), true);
            return;
        }
        // ClientSenseHud checks both senseUnlocked and senseActive, so this flag alone never shows
        // the HUD.
        ClientExtraData.senseActive = !ClientExtraData.senseActive;
        mc.f_91074_.m_5661_(
                Component.m_237113_(ClientExtraData.senseActive
                        ? "Chakra Sense ativado" : "Chakra Sense desativado"), true);
    }
}
