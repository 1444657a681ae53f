// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** The structure starts the level remembers. */
public class StructureManager {
    private final ServerLevel level;
    private final List<StructureStart> starts = new ArrayList<>();

    public StructureManager(ServerLevel level) { this.level = level; }

    public List<StructureStart> starts() { return starts; }

    /** The start of that structure with a piece containing the position, or the invalid start. */
    public StructureStart m_220488_(BlockPos pos, ResourceKey<Structure> key) {
        var holder = level.m_9598_().<Structure>m_175515_(net.minecraft.core.registries.Registries.f_256944_).m_203636_(key);
        for (StructureStart s : starts) {
            if (holder.isPresent() && s.structure() == holder.get().m_203334_() && s.contains(pos)) return s;
        }
        return StructureStart.f_73561_;
    }
}
