// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.core.particles;

/** The particles the mod names; the host shows none of them. */
public class ParticleTypes {
    public static final SimpleParticleType f_123745_ = new SimpleParticleType("electric_spark");
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("enchanted_hit");
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("poof");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("large_smoke");
    public static final SimpleParticleType f_123766_ = new SimpleParticleType("cloud");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("crit");
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("sweep_attack");
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("glow");
}
