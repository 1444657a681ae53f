/*
 * Client-to-server request to buy attribute points. The two ints, attr then quantity, are written
 * and read in the same order. On the server thread, handle passes them to PlayerStats.buy only
 * when the sender exists and ClanData.has is true for them.
 */
package com.example.examplemod.network;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.stats.PlayerStats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class BuyPointPacket {
    private final int attr;
    private final int quantity;

    public BuyPointPacket(int attr, int quantity) {
        this.attr = attr;
        this.quantity = quantity;
    }

    public static void encode(BuyPointPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.attr);
        buf.writeInt(msg.quantity);
    }

    public static BuyPointPacket decode(FriendlyByteBuf buf) {
        return new BuyPointPacket(buf.readInt(), buf.readInt());
    }

    public static void handle(BuyPointPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null || !ClanData.has(player)) return;
            // Both values reach PlayerStats.buy exactly as decoded, because this handler checks
            // only the sender and the clan.
            PlayerStats.buy(player, msg.attr, msg.quantity);
        });
        // This is called right away, outside the queued lambda, so the packet counts as handled
        // even when the queued check later returns early.
        ctx.get().setPacketHandled(true);
    }
}
