package com.example.examplemod.network;

import com.example.examplemod.stats.CombatEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client report of the held charge key: 0 none, 1 charging (C), 2 draining (H). Like the guard, it
 * needs no clan, so a release always arrives.
 */
public class ChargePacket {
    /**
     * Meant to be 0, 1 or 2; the handler passes any int on to CombatEvents.setMode as it is.
     */
    private final int mode;

    public ChargePacket(int mode) { this.mode = mode; }

    /**
     * A full int is written, so decode must read an int in the same place.
     */
    public static void encode(ChargePacket msg, FriendlyByteBuf buf) { buf.writeInt(msg.mode); }

    public static ChargePacket decode(FriendlyByteBuf buf) { return new ChargePacket(buf.readInt()); }

    public static void handle(ChargePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // No clan check, so mode 0 always reaches CombatEvents and a held charge or drain can
            // be stopped.
            if (player == null) return;
            CombatEvents.setMode(player, msg.mode);
        });
        ctx.get().setPacketHandled(true);
    }
}
