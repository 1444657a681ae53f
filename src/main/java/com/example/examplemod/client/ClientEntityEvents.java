/*
 * Registers renderers for the three custom entity types on the mod event bus, pairing each
 * ModEntities type with its renderer's constructor. This runs when Forge fires RegisterRenderers.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "narutominec", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEntityEvents {

    @SubscribeEvent
    public static void onRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.SHADOW_CLONE, ShadowCloneRenderer::new);
        event.registerEntityRenderer(ModEntities.SHADOW_DUMMY, ShadowDummyRenderer::new);
        event.registerEntityRenderer(ModEntities.NARUTO_NPC, NpcRenderer::new);
    }
}
