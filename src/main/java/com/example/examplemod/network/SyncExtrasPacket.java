/*
 * Server-to-client state of extra skills: an int meditation value and a boolean sense flag. They
 * are read in the order written and applied on the client through ClientExtraData.apply.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientExtraData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncExtrasPacket {
    private final int meditation;
    private final boolean sense;

    public SyncExtrasPacket(int meditation, boolean sense) {
        this.meditation = meditation;
        this.sense = sense;
    }

    public static void encode(SyncExtrasPacket msg, FriendlyByteBuf buf) {
        // The int takes four bytes and the boolean one, so the payload is five bytes, and decode
        // must read the int and then the boolean to match.
        buf.writeInt(msg.meditation); buf.writeBoolean(msg.sense);
    }

    public static SyncExtrasPacket decode(FriendlyByteBuf buf) {
        return new SyncExtrasPacket(buf.readInt(), buf.readBoolean());
    }

    public static void handle(SyncExtrasPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientExtraData.apply(msg.meditation, msg.sense)));
        ctx.get().setPacketHandled(true);
    }
}
