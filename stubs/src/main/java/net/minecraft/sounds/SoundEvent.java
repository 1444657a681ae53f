// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.sounds;

/** A sound. */
public record SoundEvent(String name) {
}
