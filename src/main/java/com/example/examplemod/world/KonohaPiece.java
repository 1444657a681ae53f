/*
 * A single structure piece that draws the whole village. It records the base height and saves it
 * with the piece, so a reloaded piece rebuilds at the same level. When asked to place blocks for a
 * region, it hands the work to KonohaBuilder.
 */
package com.example.examplemod.world;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public class KonohaPiece extends StructurePiece {

    /**
     * Kept separately because the box's lower edge sits DOWN blocks below the base, so the base
     * cannot be read back from the box.
     */
    private final int baseY;

    public KonohaPiece(int minX, int baseY, int minZ) {
        super(ModStructures.KONOHA_PIECE, 0, new BoundingBox(
            minX,  baseY - KonohaBuilder.DOWN, minZ,
            minX + KonohaBuilder.SIZE - 1,
            baseY + KonohaBuilder.UP,
            minZ + KonohaBuilder.SIZE - 1
        ));
        this.baseY = baseY;
    }

    public KonohaPiece(CompoundTag tag) {
        super(ModStructures.KONOHA_PIECE, tag);
        // This key must match the one written in the save method below.
        this.baseY = tag.m_128451_("BaseY");
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag) {
        tag.m_128405_("BaseY", baseY);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager sm, ChunkGenerator cg,
                          RandomSource rand, BoundingBox box, ChunkPos chunkPos, BlockPos pos) {
        // The origin takes x and z from the box corner but uses baseY rather than the box's lower
        // edge; the caller's region box is passed through unchanged.
        KonohaBuilder.build(level, new BlockPos(f_73383_.m_162395_(), baseY, f_73383_.m_162398_()), box);
    }
}
