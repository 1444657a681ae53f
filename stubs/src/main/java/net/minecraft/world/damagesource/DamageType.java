// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.damagesource;

/** A damage kind. */
public record DamageType(String msgId) {
}
