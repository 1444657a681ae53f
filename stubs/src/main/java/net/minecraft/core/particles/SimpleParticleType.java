// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.core.particles;

/** A particle kind with no options. */
public record SimpleParticleType(String name) implements ParticleOptions {
}
