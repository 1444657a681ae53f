/*
 * Sends the attribute values and the tp and potLevel numbers to the client, where
 * ClientStatsData.apply receives them on the main thread.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientStatsData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Sincroniza os atributos e os valores tp e potLevel para o cliente. */
public class SyncStatsPacket {

    private final int[] attrs;
    private final long tp;
    private final int potLevel;

    public SyncStatsPacket(int[] attrs, long tp, int potLevel) {
        this.attrs = attrs;
        this.tp = tp;
        this.potLevel = potLevel;
    }

    public static void encode(SyncStatsPacket msg, FriendlyByteBuf buf) {
        // encode writes however many attrs there are, but decode always reads five, so the sender
        // must pass exactly five. With five, the body is 5×4 + 8 + 4 = 32 bytes.
        for (int a : msg.attrs) buf.writeInt(a);
        buf.writeLong(msg.tp);
        buf.writeInt(msg.potLevel);
    }

    public static SyncStatsPacket decode(FriendlyByteBuf buf) {
        int[] a = new int[5];
        for (int i = 0; i < 5; i++) a[i] = buf.readInt();
        // The long tp is read before potLevel, matching the write order in encode.
        return new SyncStatsPacket(a, buf.readLong(), buf.readInt());
    }

    public static void handle(SyncStatsPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientStatsData.apply(msg.attrs, msg.tp, msg.potLevel)));
        ctx.get().setPacketHandled(true);
    }
}
