/*
 * Server-to-client copy of a clan id, sent for example by SelectClanPacket after a choice. The id
 * is written and read as one string and stored with ClientClanData.set.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientClanData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncClanPacket {
    private final String clanId;

    public SyncClanPacket(String clanId) {
        this.clanId = clanId;
    }

    public static void encode(SyncClanPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.clanId);
    }

    public static SyncClanPacket decode(FriendlyByteBuf buf) {
        return new SyncClanPacket(buf.m_130277_());
    }

    public static void handle(SyncClanPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The nested suppliers keep ClientClanData from loading unless this runs on the client
        // side.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientClanData.set(msg.clanId)));
        ctx.get().setPacketHandled(true);
    }
}
