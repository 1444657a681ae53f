/*
 * Server-to-client request to open a dialogue for an entity. It sends two ints, entityId and
 * typeId, then three strings, text, skills and jutsus. On the client, handle passes all five to
 * ClientDialogueOpener.open.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientDialogueOpener;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class OpenDialoguePacket {
    private final int entityId;
    private final int typeId;
    private final String text;
    private final String skills;
    private final String jutsus;

    public OpenDialoguePacket(int entityId, int typeId, String text, String skills, String jutsus) {
        this.entityId = entityId;
        this.typeId = typeId;
        this.text = text;
        this.skills = skills;
        this.jutsus = jutsus;
    }

    public static void encode(OpenDialoguePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId); buf.writeInt(msg.typeId);
        // m_130070_ writes the strings in the order text, skills, jutsus, and decode reads them
        // back with m_130277_ in that same order. Swapping either order would mix up the three
        // fields.
        buf.m_130070_(msg.text); buf.m_130070_(msg.skills); buf.m_130070_(msg.jutsus);
    }

    public static OpenDialoguePacket decode(FriendlyByteBuf buf) {
        return new OpenDialoguePacket(buf.readInt(), buf.readInt(),
                buf.m_130277_(), buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(OpenDialoguePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientDialogueOpener.open(msg.entityId, msg.typeId, msg.text, msg.skills, msg.jutsus)));
        ctx.get().setPacketHandled(true);
    }
}
