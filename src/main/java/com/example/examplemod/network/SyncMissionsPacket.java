/*
 * Sends three mission counters (current, difficulty and done) to the client as three ints, 12
 * bytes in all. The handler applies them through ClientMissionData.apply on the client main thread
 * and marks the packet handled on both sides.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientMissionData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Sincroniza o estado das missões para o cliente. */
public class SyncMissionsPacket {

    private final int current, difficulty, done;

    public SyncMissionsPacket(int current, int difficulty, int done) {
        this.current = current;
        this.difficulty = difficulty;
        this.done = done;
    }

    public static void encode(SyncMissionsPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.current);
        buf.writeInt(msg.difficulty);
        buf.writeInt(msg.done);
    }

    public static SyncMissionsPacket decode(FriendlyByteBuf buf) {
        // All three values are ints, so only their position keeps them apart; swapping any two
        // reads or writes silently swaps their meaning.
        return new SyncMissionsPacket(buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(SyncMissionsPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientMissionData.apply(
                        msg.current, msg.difficulty, msg.done)));
        ctx.get().setPacketHandled(true);
    }
}
