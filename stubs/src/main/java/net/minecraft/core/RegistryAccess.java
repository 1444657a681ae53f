// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/** The data registries (structures from data packs). */
public class RegistryAccess {
    private final Map<ResourceKey<?>, MapRegistry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> MapRegistry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) {
        // Creates a missing registry empty, where the game would throw.
        return (MapRegistry<T>) registries.computeIfAbsent(key, k -> new MapRegistry<>());
    }

    /** A registry backed by a map. */
    public static class MapRegistry<T> implements Registry<T> {
        private final Map<ResourceKey<T>, Holder.Reference<T>> holders = new HashMap<>();

        public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) { return Optional.ofNullable(holders.get(key)); }

        public void put(Holder.Reference<T> holder) { holders.put(holder.m_205785_(), holder); }

        public Map<ResourceKey<T>, Holder.Reference<T>> holders() { return holders; }
    }
}
