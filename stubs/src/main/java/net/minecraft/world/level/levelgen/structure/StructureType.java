// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

/** A structure type: its codec. */
public interface StructureType<S extends Structure> {
    Codec<S> m_226599_();
}
