// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/** A piece of a structure with its box; saved and loaded through its piece type. */
public abstract class StructurePiece {
    protected final StructurePieceType type;
    protected BoundingBox f_73383_;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) {
        this.type = type;
        this.f_73383_ = box;
    }

    protected StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, 0, new BoundingBox(tag.m_128465_("BB")[0], tag.m_128465_("BB")[1], tag.m_128465_("BB")[2],
                tag.m_128465_("BB")[3], tag.m_128465_("BB")[4], tag.m_128465_("BB")[5]));
    }

    public BoundingBox m_73547_() { return f_73383_; }

    /** Saves the box and the piece's own data. */
    public CompoundTag m_192646_(StructurePieceSerializationContext ctx) {
        CompoundTag tag = new CompoundTag();
        // Writes only the box and own data; the game also saves piece type, depth and orientation.
        tag.m_128385_("BB", new int[]{f_73383_.m_162395_(), f_73383_.m_162396_(), f_73383_.m_162398_(),
                f_73383_.m_162399_(), f_73383_.m_162400_(), f_73383_.m_162401_()});
        m_183620_(ctx, tag);
        return tag;
    }

    protected abstract void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag);

    public abstract void m_213694_(WorldGenLevel level, StructureManager sm, ChunkGenerator cg, RandomSource rand,
                                   BoundingBox box, ChunkPos chunkPos, BlockPos pos);
}
