// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.core;

/** The six directions. */
public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
