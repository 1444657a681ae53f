/*
 * Carries one int skill id from the client and, on the server thread, routes it to one of three
 * cast paths: the Sem Chakra powers, the shadow clone, or a jutsu looked up by id. Only a missing
 * sender stops the cast, since no ClanData check is made here.
 */
package com.example.examplemod.network;

import com.example.examplemod.stats.Jutsu;
import com.example.examplemod.stats.Jutsus;
import com.example.examplemod.stats.SemChakraPowers;
import com.example.examplemod.stats.ShadowCloneSkill;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CastSkillPacket {
    private final int skill;

    public CastSkillPacket(int skill) { this.skill = skill; }

    public static void encode(CastSkillPacket msg, FriendlyByteBuf buf) { buf.writeInt(msg.skill); }

    public static CastSkillPacket decode(FriendlyByteBuf buf) { return new CastSkillPacket(buf.readInt()); }

    public static void handle(CastSkillPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // Ids 4 to 6 go to the Sem Chakra powers and id 3 to the shadow clone. These ranges are
            // checked before the jutsu lookup, so those ids never reach Jutsu.byId.
            if (msg.skill >= 4 && msg.skill <= 6) {
                SemChakraPowers.cast(player, msg.skill);
            } else if (msg.skill == 3) {
                ShadowCloneSkill.cast(player);
            } else {
                // Any other id goes to the jutsu lookup, for example 7 becomes Jutsu.byId(7). A
                // null result means nothing is cast.
                Jutsu jutsu = Jutsu.byId(msg.skill);
                if (jutsu != null) Jutsus.cast(player, jutsu);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
