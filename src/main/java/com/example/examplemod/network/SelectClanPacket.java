/*
 * Client-to-server clan choice by string id. On the server thread it refuses a sender who already
 * has a clan, or an id that Clan.fromId returns null for. Otherwise it stores the clan, sends a
 * SyncClanPacket to that player only, and calls m_213846_ with a line naming the clan.
 */
package com.example.examplemod.network;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.clan.ClanData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SelectClanPacket {
    private final String clanId;

    public SelectClanPacket(String clanId) {
        this.clanId = clanId;
    }

    public static void encode(SelectClanPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.clanId);
    }

    public static SelectClanPacket decode(FriendlyByteBuf buf) {
        return new SelectClanPacket(buf.m_130277_());
    }

    public static void handle(SelectClanPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // A clan is chosen once, so any later SelectClanPacket from the same player returns
            // here without change.
            if (ClanData.has(player)) return;

            Clan clan = Clan.fromId(msg.clanId);
            if (clan == null) return;

            // The clan is stored before the sync is sent, so the id the client receives matches
            // the server's record.
            ClanData.set(player, clan);

            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new SyncClanPacket(clan.getId())
            );

            player.m_213846_(Component.m_237113_(
                    "Você escolheu o clã " + clan.getDisplayName()
            ));
        });
        ctx.get().setPacketHandled(true);
    }
}
