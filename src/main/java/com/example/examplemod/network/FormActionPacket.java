/*
 * Client-to-server form command sent as one int. On the server thread, for a sender with a clan,
 * action 1 calls Forms.toggle and action 2 calls Forms.upgrade.
 */
package com.example.examplemod.network;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.stats.Forms;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class FormActionPacket {
    private final int action;

    public FormActionPacket(int action) { this.action = action; }

    public static void encode(FormActionPacket msg, FriendlyByteBuf buf) { buf.writeInt(msg.action); }

    public static FormActionPacket decode(FriendlyByteBuf buf) { return new FormActionPacket(buf.readInt()); }

    public static void handle(FormActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null || !ClanData.has(player)) return;
            // The two codes exclude each other, and a value such as 3 matches neither branch and
            // does nothing.
            if (msg.action == 1) Forms.toggle(player);
            else if (msg.action == 2) Forms.upgrade(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
