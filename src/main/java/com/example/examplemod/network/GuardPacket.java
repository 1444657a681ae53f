/*
 * Client-to-server guard toggle. A single boolean is sent, and on the server thread it goes to
 * GuardEvents.setGuarding for the sender.
 */
package com.example.examplemod.network;

import com.example.examplemod.stats.GuardEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class GuardPacket {
    private final boolean on;

    public GuardPacket(boolean on) { this.on = on; }

    public static void encode(GuardPacket msg, FriendlyByteBuf buf) { buf.writeBoolean(msg.on); }

    public static GuardPacket decode(FriendlyByteBuf buf) { return new GuardPacket(buf.readBoolean()); }

    public static void handle(GuardPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Only a null sender is rejected here, since there is no ClanData check, so players
            // without a clan also reach GuardEvents.setGuarding.
            if (player == null) return;
            GuardEvents.setGuarding(player, msg.on);
        });
        ctx.get().setPacketHandled(true);
    }
}
