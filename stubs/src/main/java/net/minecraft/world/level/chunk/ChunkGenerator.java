// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** The flat generator: sea level 62; finds structure starts the level remembers. */
public class ChunkGenerator {
    public int m_6337_() { return 62; }

    /** The top block's y: 63 on the flat ground, more where blocks were set. */
    public int m_223235_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return ((net.minecraft.world.level.Level) level).m_6924_(type, x, z) - 1;
    }

    /** The nearest remembered start of one of the structures within a radius in chunks. */
    public Pair<BlockPos, Holder<Structure>> m_223037_(ServerLevel level, HolderSet<Structure> structures, BlockPos pos,
                                                        int radius, boolean skipKnown) {
        // The skipKnown flag is ignored here, and only remembered starts are found, unlike the
        // game.
        Pair<BlockPos, Holder<Structure>> best = null;
        double bestDist = Double.MAX_VALUE;
        for (Holder<Structure> h : structures.list()) {
            for (StructureStart s : level.m_215010_().starts()) {
                if (s.structure() != h.m_203334_()) continue;
                BlockPos p = s.center();
                int dcx = Math.abs((p.m_123341_() >> 4) - (pos.m_123341_() >> 4));
                int dcz = Math.abs((p.m_123343_() >> 4) - (pos.m_123343_() >> 4));
                double d = p.m_123331_(pos);
                if (dcx <= radius && dcz <= radius && d < bestDist) {
                    bestDist = d;
                    best = Pair.of(p, h);
                }
            }
        }
        return best;
    }
}
