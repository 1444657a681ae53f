/*
 * Carries an empty client request to raise the sender's potential level. encode writes nothing and
 * decode returns a new instance. handle queues the upgrade on the server thread, after the sender
 * check.
 */
package com.example.examplemod.network;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.stats.PlayerStats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client request to raise the Potential Unlock one level. Needs a clan, like the other stat requests.
 */
public class UpgradePotentialPacket {
    public static void encode(UpgradePotentialPacket msg, FriendlyByteBuf buf) { }

    public static UpgradePotentialPacket decode(FriendlyByteBuf buf) { return new UpgradePotentialPacket(); }

    public static void handle(UpgradePotentialPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A null sender or a player without a clan ends the request with no reply, before
            // PlayerStats.upgradePotential is reached.
            if (player == null || !ClanData.has(player)) return;
            PlayerStats.upgradePotential(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
