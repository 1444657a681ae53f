// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.biome;

/** A biome. */
public class Biome {
}
