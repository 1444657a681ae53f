// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

/** Loads a saved piece. */
public interface StructurePieceType {
    StructurePiece m_214001_(StructurePieceSerializationContext ctx, CompoundTag tag);
}
