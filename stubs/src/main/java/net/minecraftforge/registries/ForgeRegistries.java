// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** The Forge registries the mod uses. */
public class ForgeRegistries {
    public static final Registered<Item> ITEMS = new Registered<>(Items.f_41852_);
    /**
     * With null as the default, a missing entity key gives null; the game's entity type registry
     * defaults to the pig, which Forge returns instead.
     */
    public static final Registered<EntityType<?>> ENTITY_TYPES = new Registered<>(null);

    static {
        ITEMS.put(new ResourceLocation("minecraft:air"), Items.f_41852_);
    }

    public static class Keys {
        public static final ResourceKey<Registry<Item>> ITEMS = ResourceKey.m_135788_(new ResourceLocation("item"));
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = ResourceKey.m_135788_(new ResourceLocation("entity_type"));
    }

    /** A registry backed by a map; a missing key gives the default value. */
    public static class Registered<V> implements IForgeRegistry<V> {
        private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
        private final V defaultValue;

        Registered(V defaultValue) { this.defaultValue = defaultValue; }

        public void put(ResourceLocation key, V value) { values.put(key, value); }

        public Map<ResourceLocation, V> entries() { return values; }

        public V getValue(ResourceLocation key) { return values.getOrDefault(key, defaultValue); }

        public ResourceLocation getKey(V value) {
            for (Map.Entry<ResourceLocation, V> e : values.entrySet()) if (e.getValue() == value) return e.getKey();
            return null;
        }
    }
}
