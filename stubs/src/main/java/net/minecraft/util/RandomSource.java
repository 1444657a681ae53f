// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.util;

import java.util.Random;

/** A seeded random source. */
public interface RandomSource {
    int m_188503_(int bound);

    double m_188500_();

    boolean m_188499_();

    static RandomSource m_216335_(long seed) { return new Simple(new Random(seed)); }

    record Simple(Random random) implements RandomSource {
        public int m_188503_(int bound) { return random.nextInt(bound); }
        public double m_188500_() { return random.nextDouble(); }
        public boolean m_188499_() { return random.nextBoolean(); }
    }
}
