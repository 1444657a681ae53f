// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

/** A structure: where it starts and its pieces. */
public abstract class Structure {
    protected Structure(StructureSettings settings) {
    }

    /** A codec that builds the structure; the host checks no biomes, so it reads no settings. */
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return json -> factory.apply(new StructureSettings());
    }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext ctx);

    public abstract StructureType<?> m_213658_();

    public Optional<GenerationStub> findGenerationPoint(GenerationContext ctx) { return m_214086_(ctx); }

    /** The biomes, the step and the spawn overrides from the structure's file, none of which the host reads. */
    public record StructureSettings() {
    }

    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, ChunkPos f_226628_,
                                    LevelHeightAccessor f_226629_) {
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public List<StructurePiece> pieces() {
            StructurePiecesBuilder b = new StructurePiecesBuilder();
            generator.accept(b);
            return b.pieces;
        }
    }

    /** Collects pieces. */
    public static class StructurePiecesBuilder {
        final List<StructurePiece> pieces = new ArrayList<>();

        public void m_142679_(StructurePiece piece) { pieces.add(piece); }
    }
}
