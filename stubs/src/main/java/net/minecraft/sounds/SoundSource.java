// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.sounds;

/** Sound categories. */
public enum SoundSource { MASTER, HOSTILE, PLAYERS }
