/*
 * Decides where a Konoha may spawn. It samples generator heights under the footprint and rejects
 * low or steep ground. Otherwise it returns a stub that adds one KonohaPiece at the rounded
 * average height.
 */
package com.example.examplemod.world;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class KonohaStructure extends Structure {

    public static final Codec<KonohaStructure> CODEC =
        m_226607_(KonohaStructure::new);

    public KonohaStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext ctx) {
        int cx = ctx.f_226628_().m_151390_();
        int cz = ctx.f_226628_().m_151393_();
        int half = 40;

        // Sample the terrain at the centre and the four corners of the footprint
        int[][] corners = {
            {0, 0}, {-half, -half}, {half, -half}, {-half, half}, {half, half}
        };
        // The sentinels let the first sample replace both bounds, and five int heights cannot
        // overflow totalY.
        int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE, totalY = 0;
        for (int[] c : corners) {
            int y = ctx.f_226622_().m_223235_(
                cx + c[0], cz + c[1], Heightmap.Types.WORLD_SURFACE_WG,
                ctx.f_226629_(), ctx.f_226624_()
            );
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
            totalY += y;
        }

        // A site is rejected if any sample is at or below this generator height.
        if (minY <= ctx.f_226622_().m_6337_()) return Optional.empty();

        int maxSlope = 14;
        // For heights 70, 68, 72, 75 and 65 the spread is 75 − 65 = 10, which is within 14, so the
        // site passes.
        if (maxY - minY > maxSlope) return Optional.empty();

        // Float division rounds instead of truncating: those samples sum to 350 and give 70, while
        // a sum of 353 gives 70.6 and rounds to 71.
        int baseY = Math.round((float) totalY / corners.length);
        // The piece's box starts 40 blocks west and north of the chunk's centre.
        return Optional.of(new GenerationStub(
            new BlockPos(cx, baseY, cz),
            builder -> builder.m_142679_(new KonohaPiece(cx - half, baseY, cz - half))
        ));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.KONOHA;
    }
}
