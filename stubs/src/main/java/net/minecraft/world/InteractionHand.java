// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world;

/** Hands. */
public enum InteractionHand { MAIN_HAND, OFF_HAND }
