// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.BlockPos;

/** A placed structure and its pieces; the empty start is invalid. */
public record StructureStart(Structure structure, BlockPos center, List<StructurePiece> pieces) {
    public static final StructureStart f_73561_ = new StructureStart(null, null, List.of());

    public boolean m_73603_() { return !pieces.isEmpty(); }

    public boolean contains(BlockPos pos) {
        for (StructurePiece p : pieces)
            if (p.m_73547_().m_260866_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())) return true;
        return false;
    }
}
