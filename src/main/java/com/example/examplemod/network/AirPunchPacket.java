package com.example.examplemod.network;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.stats.PlayerStats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client report of a punch at the air, counted toward TP. Needs a clan, like the other stat requests.
 */
public class AirPunchPacket {
    /**
     * Carries no data: the packet's arrival is the whole message, so encode and decode must stay
     * empty together.
     */
    public static void encode(AirPunchPacket msg, FriendlyByteBuf buf) { }

    public static AirPunchPacket decode(FriendlyByteBuf buf) { return new AirPunchPacket(); }

    public static void handle(AirPunchPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Stats change on the server thread; the packet is marked handled at once, before this
        // work runs.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Sender is null unless the packet came from a client; no clan means no TP.
            if (player == null || !ClanData.has(player)) return;
            PlayerStats.airPunch(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
