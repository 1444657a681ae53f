// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

/** Block tags. */
public class BlockTags {
    public static final TagKey<Block> f_13035_ = TagKey.of("leaves");
    public static final TagKey<Block> f_13106_ = TagKey.of("logs");
}
