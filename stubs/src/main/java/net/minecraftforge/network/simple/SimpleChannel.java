// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** A message channel: each message is encoded by its id, decoded and handled, all in one process. */
public class SimpleChannel {
    /** The server player that sendToServer names as sender; the host sets it at login. */
    public static ServerPlayer serverPlayer;

    private final ResourceLocation name;
    private final List<Registration<?>> byId = new ArrayList<>();
    private final Map<Class<?>, Registration<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    private record Registration<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                   Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Registration<M> r = new Registration<>(id, type, encoder, decoder, handler);
        while (byId.size() <= id) byId.add(null);
        byId.set(id, r);
        byClass.put(type, r);
    }

    /** The registered message classes by id. */
    public List<Class<?>> messages() {
        List<Class<?>> out = new ArrayList<>();
        for (Registration<?> r : byId) out.add(r == null ? null : r.type());
        return out;
    }

    public <M> void sendToServer(M message) { deliver(message, serverPlayer); }

    /**
     * The target is ignored and the context's sender is null, so every PacketDistributor target
     * reaches the one local handler.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) { deliver(message, null); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Registration<M> r = (Registration<M>) byClass.get(message.getClass());
        if (r == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(r.id());
        r.encoder().accept(message, buf);
        Registration<M> decodedBy = (Registration<M>) byId.get(buf.readUnsignedByte());
        M decoded = decodedBy.decoder().apply(buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        decodedBy.handler().accept(decoded, () -> ctx);
    }
}
