// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

/** Makes channels. */
public class NetworkRegistry {
    /** Every channel made, for the host's report. */
    public static final java.util.List<SimpleChannel> CHANNELS = new java.util.ArrayList<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        // Version and acceptance predicates are ignored; Forge checks them when connecting.
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.add(channel);
        return channel;
    }
}
