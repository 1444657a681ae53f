// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A registry of T by key. */
public interface Registry<T> {
    java.util.Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);
}
