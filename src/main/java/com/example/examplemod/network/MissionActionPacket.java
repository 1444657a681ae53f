/*
 * Client-to-server mission command made of three ints: action, mission and difficulty, written and
 * read in that order. On the server thread, action 1 starts the given mission at the given
 * difficulty and action 2 calls Missions.abandon for the sender.
 */
package com.example.examplemod.network;

import com.example.examplemod.stats.Missions;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class MissionActionPacket {
    private final int action;
    private final int mission;
    private final int difficulty;

    public MissionActionPacket(int action, int mission, int difficulty) {
        this.action = action;
        this.mission = mission;
        this.difficulty = difficulty;
    }

    public static void encode(MissionActionPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.action);
        buf.writeInt(msg.mission);
        buf.writeInt(msg.difficulty);
    }

    public static MissionActionPacket decode(FriendlyByteBuf buf) {
        return new MissionActionPacket(buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(MissionActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (msg.action == 1) Missions.start(player, msg.mission, msg.difficulty);
            else if (msg.action == 2) Missions.abandon(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
