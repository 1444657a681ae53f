/*
 * A client-to-server request whose single int selects a training action; handle runs that action
 * on the server thread for the sending player.
 */
package com.example.examplemod.network;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.stats.ShadowTraining;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** type 1 = toggle Shadow Training. */
public class TrainingPacket {

    private final int type;

    public TrainingPacket(int type) {
        this.type = type;
    }

    public static void encode(TrainingPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.type);
    }

    public static TrainingPacket decode(FriendlyByteBuf buf) {
        return new TrainingPacket(buf.readInt());
    }

    public static void handle(TrainingPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            // A null sender, meaning the packet did not come from a player, is ignored, and so is
            // a player without clan data.
            if (p == null || !ClanData.has(p)) return;
            // Only type 1 has an effect, calling ShadowTraining.toggle; any other value is dropped
            // without a reply.
            if (msg.type == 1) {
                ShadowTraining.toggle(p);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
