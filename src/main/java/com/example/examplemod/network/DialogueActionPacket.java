/*
 * Client-to-server choice made in an NPC dialogue. It names the NPC by entity id and adds an
 * action number. The handler resolves that id from the sender and passes the action to
 * Dialogues.act.
 */
package com.example.examplemod.network;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.entity.NarutoNpc;
import com.example.examplemod.stats.Dialogues;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class DialogueActionPacket {
    private final int entityId;
    private final int action;

    public DialogueActionPacket(int entityId, int action) {
        this.entityId = entityId;
        this.action = action;
    }

    public static void encode(DialogueActionPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId); buf.writeInt(msg.action);
    }

    public static DialogueActionPacket decode(FriendlyByteBuf buf) {
        return new DialogueActionPacket(buf.readInt(), buf.readInt());
    }

    public static void handle(DialogueActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null || !ClanData.has(player)) return;
            // The id is resolved through m_9236_ and m_6815_ on the sender. If the result is null
            // or is not a NarutoNpc, the instanceof test fails and the action is dropped.
            Entity e = player.m_9236_().m_6815_(msg.entityId);
            if (e instanceof NarutoNpc npc) Dialogues.act(player, npc, msg.action);
        });
        ctx.get().setPacketHandled(true);
    }
}
