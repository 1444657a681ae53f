// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;

/** Fluid tags. */
public class FluidTags {
    public static final TagKey<Fluid> f_13131_ = TagKey.of("water");
}
