// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.block.state.properties;

/** The half of a two-block door. */
public enum DoubleBlockHalf { UPPER, LOWER }
