/*
 * Server-to-client combat snapshot made of four doubles: pct, chakra, stamina and maxStamina. They
 * are written and read in that order and applied on the client through
 * ClientStatsData.applyCombat.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientStatsData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncCombatPacket {
    private final double pct;
    private final double chakra;
    private final double stamina;
    private final double maxStamina;

    public SyncCombatPacket(double pct, double chakra, double stamina, double maxStamina) {
        this.pct = pct;
        this.chakra = chakra;
        this.stamina = stamina;
        this.maxStamina = maxStamina;
    }

    public static void encode(SyncCombatPacket msg, FriendlyByteBuf buf) {
        // Each double takes eight bytes, so the payload is 32 bytes. Adding a field means changing
        // encode, decode and the constructor together, in the same position.
        buf.writeDouble(msg.pct);
        buf.writeDouble(msg.chakra);
        buf.writeDouble(msg.stamina);
        buf.writeDouble(msg.maxStamina);
    }

    public static SyncCombatPacket decode(FriendlyByteBuf buf) {
        return new SyncCombatPacket(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public static void handle(SyncCombatPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // This runs only on the client, so on a dedicated server the queued task does nothing.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientStatsData.applyCombat(msg.pct, msg.chakra, msg.stamina, msg.maxStamina)));
        ctx.get().setPacketHandled(true);
    }
}
