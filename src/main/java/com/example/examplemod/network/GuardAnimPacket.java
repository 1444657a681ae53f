/*
 * Server-to-client notice that an entity's guard pose turned on or off. An int entity id and a
 * boolean are written and read in that order, and handle stores them with ClientGuardData.set.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientGuardData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class GuardAnimPacket {
    private final int entityId;
    private final boolean on;

    public GuardAnimPacket(int entityId, boolean on) {
        this.entityId = entityId;
        this.on = on;
    }

    public static void encode(GuardAnimPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeBoolean(msg.on);
    }

    public static GuardAnimPacket decode(FriendlyByteBuf buf) {
        return new GuardAnimPacket(buf.readInt(), buf.readBoolean());
    }

    public static void handle(GuardAnimPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor.unsafeRunWhenOn runs the inner lambda only on the client side. The nested
        // suppliers keep ClientGuardData from being loaded on a dedicated server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientGuardData.set(msg.entityId, msg.on)));
        ctx.get().setPacketHandled(true);
    }
}
