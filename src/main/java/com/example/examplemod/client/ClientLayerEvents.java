package com.example.examplemod.client;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adiciona a camada de olhos (aura do modo forma) ao renderer de jogador,
 * para cada tipo de skin.
 */
@Mod.EventBusSubscriber(modid = "narutominec", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientLayerEvents {

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers e) {
        // Every skin model has its own renderer, so each one gets the layer or the aura would show
        // on only some players.
        for (String skin : e.getSkins()) {
            PlayerRenderer r = (PlayerRenderer) e.getSkin(skin);
            // A skin with no renderer is skipped.
            if (r != null) {
                r.m_115326_(new FormEyesLayer(r));
            }
        }
    }
}
