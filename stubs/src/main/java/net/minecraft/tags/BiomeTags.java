// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.tags;

import net.minecraft.world.level.biome.Biome;

/** Biome tags. */
public class BiomeTags {
    public static final TagKey<Biome> f_207603_ = TagKey.of("is_ocean");
    public static final TagKey<Biome> f_207605_ = TagKey.of("is_river");
    public static final TagKey<Biome> f_207611_ = TagKey.of("is_forest");
}
