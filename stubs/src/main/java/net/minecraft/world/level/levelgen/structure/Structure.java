// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

/** A structure: its settings, where it starts and its pieces. */
public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    public StructureSettings settings() { return settings; }

    /** A codec that builds the structure from its settings (biomes, step). */
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return json -> factory.apply(StructureSettings.fromJson(json));
    }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext ctx);

    public abstract StructureType<?> m_213658_();

    public Optional<GenerationStub> findGenerationPoint(GenerationContext ctx) { return m_214086_(ctx); }

    /** The biomes, the step and the spawn overrides from the structure's file. */
    public record StructureSettings(String biomes, String step) {
        static StructureSettings fromJson(com.google.gson.JsonObject json) {
            return new StructureSettings(json.has("biomes") ? json.get("biomes").getAsString() : "",
                    json.has("step") ? json.get("step").getAsString() : "");
        }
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
