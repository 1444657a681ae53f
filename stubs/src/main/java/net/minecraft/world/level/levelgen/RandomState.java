// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.levelgen;

/** Noise state for generation; the flat world has none. */
public class RandomState {
}
