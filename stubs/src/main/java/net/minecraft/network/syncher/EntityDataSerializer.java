// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.network.syncher;

/** A synched data value's kind. */
public interface EntityDataSerializer<T> {
}
