/*
 * Sends the receiving player's Chakra Control state to its client: the unlocked and active flags,
 * the level, and progress toward the next level. The body is two booleans, an int and a float (10
 * bytes). handle forwards them to ClientMasteryData.apply on the client's main thread.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientMasteryData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Sincroniza o estado do Chakra Control para o cliente. */
public class SyncMasteryPacket {

    private final boolean unlocked;
    private final boolean active;
    private final int level;
    private final float progress; // 0..1 pro próximo nível

    public SyncMasteryPacket(boolean unlocked, boolean active, int level, float progress) {
        this.unlocked = unlocked;
        this.active = active;
        this.level = level;
        this.progress = progress;
    }

    public static void encode(SyncMasteryPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.unlocked);
        buf.writeBoolean(msg.active);
        buf.writeInt(msg.level);
        buf.writeFloat(msg.progress);
    }

    public static SyncMasteryPacket decode(FriendlyByteBuf buf) {
        // The reads follow encode's order exactly; the two booleans are told apart only by their
        // position.
        return new SyncMasteryPacket(buf.readBoolean(), buf.readBoolean(), buf.readInt(), buf.readFloat());
    }

    public static void handle(SyncMasteryPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the update off the network thread, and the call is skipped on a
        // dedicated server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientMasteryData.apply(
                        msg.unlocked, msg.active, msg.level, msg.progress)));
        ctx.get().setPacketHandled(true);
    }
}
