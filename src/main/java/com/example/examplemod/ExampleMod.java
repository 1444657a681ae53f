package com.example.examplemod;

import com.example.examplemod.client.HudOverlay;
import com.example.examplemod.network.ModNetwork;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The class Forge constructs. Everything else is registered by the @Mod.EventBusSubscriber classes.
 */
@Mod("narutominec")
@Mod.EventBusSubscriber(modid = "narutominec", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ExampleMod {

    /**
     * Runs once per mod load, so the channel and its packets are set up before any client or
     * server traffic.
     */
    public ExampleMod() {
        // Called once, as ModNetwork asks.
        ModNetwork.register();
    }

    /** The top-left HUD. */
    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // Registered above all other overlays so it draws over the vanilla HUD; this subscriber
        // runs only on the client.
        event.registerAboveAll("hud", HudOverlay.HUD);
    }
}
