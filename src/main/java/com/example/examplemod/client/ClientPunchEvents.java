package com.example.examplemod.client;

import com.example.examplemod.network.AirPunchPacket;
import com.example.examplemod.network.ModNetwork;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * LeftClickEmpty fires only on the client, so the server hears of air punches only through this
 * packet.
 */
@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientPunchEvents {

    /** A left click on nothing is a punch at the air; the server gives 1 TP per ten. */
    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty e) {
        // Without a clan nothing is sent; the server checks the clan again on arrival.
        if (!ClientClanData.has()) return;
        ModNetwork.CHANNEL.sendToServer(new AirPunchPacket());
    }
}
