// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.entity;

/** Mob categories. */
public enum MobCategory { MONSTER, CREATURE, MISC }
