/*
 * Carries one entity's form state (form id, level, mastery, progress and active flag) from the
 * server to clients as a fixed 21-byte body of four ints, a float and a boolean. encode and decode
 * must keep the same field order. handle passes the decoded values to ClientFormData.apply on the
 * main thread, and only on the client side.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientFormData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Sincroniza o estado das formas (form/level/mastery/progress/active) para o cliente. */
public class SyncFormsPacket {

    private final int entityId;
    private final int formId, level, mastery;
    private final float progress;
    private final boolean active;

    public SyncFormsPacket(int entityId, int formId, int level, int mastery, float progress,
                           boolean active) {
        this.entityId = entityId;
        this.formId = formId;
        this.level = level;
        this.mastery = mastery;
        this.progress = progress;
        this.active = active;
    }

    public static void encode(SyncFormsPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeInt(msg.formId);
        buf.writeInt(msg.level);
        buf.writeInt(msg.mastery);
        buf.writeFloat(msg.progress);
        buf.writeBoolean(msg.active);
    }

    public static SyncFormsPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the reads happen in constructor order and
        // mirror encode; reordering either side shifts every later field.
        return new SyncFormsPacket(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(),
                buf.readFloat(), buf.readBoolean());
    }

    public static void handle(SyncFormsPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // unsafeRunWhenOn keeps the ClientFormData call inside a client-only lambda, so a
        // dedicated server never runs it.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientFormData.apply(msg.entityId,
                        msg.formId, msg.level, msg.mastery, msg.progress, msg.active)));
        ctx.get().setPacketHandled(true);
    }
}
