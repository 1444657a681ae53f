// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.network.syncher;

/** A key into an entity's synched data. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
