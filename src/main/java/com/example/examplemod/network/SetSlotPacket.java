/*
 * Client-to-server request to place a skill in a slot. Two ints, skill then slot, are written and
 * read in that order. On the server thread they go to SkillSlots.assign for a sender with a clan.
 */
package com.example.examplemod.network;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.stats.SkillSlots;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SetSlotPacket {
    private final int skill;
    private final int slot;

    public SetSlotPacket(int skill, int slot) { this.skill = skill; this.slot = slot; }

    public static void encode(SetSlotPacket msg, FriendlyByteBuf buf) { buf.writeInt(msg.skill); buf.writeInt(msg.slot); }

    public static SetSlotPacket decode(FriendlyByteBuf buf) { return new SetSlotPacket(buf.readInt(), buf.readInt()); }

    public static void handle(SetSlotPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null || !ClanData.has(player)) return;
            // Both numbers reach SkillSlots.assign exactly as decoded, because this handler checks
            // only the sender and the clan.
            SkillSlots.assign(player, msg.skill, msg.slot);
        });
        ctx.get().setPacketHandled(true);
    }
}
