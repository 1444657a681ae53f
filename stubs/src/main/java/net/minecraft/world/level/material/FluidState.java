// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;

/** The fluid in a block: water, or empty. */
public class FluidState {
    public static final FluidState EMPTY = new FluidState(false);
    public static final FluidState WATER = new FluidState(true);
    private final boolean water;

    private FluidState(boolean water) { this.water = water; }

    public boolean m_76178_() { return !water; }

    public boolean m_205070_(TagKey<Fluid> tag) { return water && tag == FluidTags.f_13131_; }

    /** A source block of water fills 8/9 of its block. */
    public float m_76155_(BlockGetter level, BlockPos pos) { return water ? 8f / 9f : 0f; }
}
