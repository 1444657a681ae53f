// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/** A named tag of some registry's elements. */
public record TagKey<T>(ResourceLocation location) {
    public static <T> TagKey<T> of(String id) { return new TagKey<>(new ResourceLocation(id)); }
}
