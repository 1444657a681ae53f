/*
 * Client-to-server action code for extra skills. It runs on the server thread for a sender with a
 * clan, and only action 1, which calls ExtraSkills.upgradeMeditation, has an effect.
 */
package com.example.examplemod.network;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.stats.ExtraSkills;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ExtraActionPacket {
    private final int action;

    public ExtraActionPacket(int action) { this.action = action; }

    public static void encode(ExtraActionPacket msg, FriendlyByteBuf buf) { buf.writeInt(msg.action); }

    public static ExtraActionPacket decode(FriendlyByteBuf buf) { return new ExtraActionPacket(buf.readInt()); }

    public static void handle(ExtraActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null || !ClanData.has(player)) return;
            // Any other value, including 0 or a negative number, falls through with no change.
            if (msg.action == 1) ExtraSkills.upgradeMeditation(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
