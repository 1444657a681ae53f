/*
 * Carries an empty client request to flip Chakra Control on the server. The payload has no fields,
 * so encode writes nothing and decode builds a new instance. handle queues the toggle on the
 * server thread and drops it only when there is no sending player.
 */
package com.example.examplemod.network;

import com.example.examplemod.stats.ChakraControl;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client request to turn Chakra Control on or off; ChakraControl.toggle checks the clan itself.
 */
public class ToggleChakraControlPacket {
    public static void encode(ToggleChakraControlPacket msg, FriendlyByteBuf buf) { }

    public static ToggleChakraControlPacket decode(FriendlyByteBuf buf) { return new ToggleChakraControlPacket(); }

    public static void handle(ToggleChakraControlPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the toggle on the main server thread, while setPacketHandled is marked
        // right away outside the lambda.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            ChakraControl.toggle(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
