/*
 * At the end of each client player tick, runs WaterWalk.apply on the local player only, and only
 * while ClientMasteryData.active is set.
 */
package com.example.examplemod.client;

import com.example.examplemod.stats.WaterWalk;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Andar na água: com a maestria ativa, aplica {@link WaterWalk} ao player local a cada tick. */
@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientWaterWalkEvents {

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !event.side.isClient()) return;
        Minecraft mc = Minecraft.m_91087_();
        // The event fires for every player on the client, so other players are filtered out here.
        if (event.player != mc.f_91074_) return;
        if (!ClientMasteryData.active) {
            return;
        }
        WaterWalk.apply(event.player);
    }
}
