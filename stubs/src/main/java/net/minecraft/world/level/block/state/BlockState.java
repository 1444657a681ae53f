// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/** A block with property values. */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block) { this(block, Map.of()); }

    private BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    /**
     * Any property is accepted here, with no check that the block has it; Minecraft's setValue
     * throws IllegalArgumentException for a property the block lacks.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Object> copy = new HashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    public boolean m_60795_() { return block == Blocks.f_50016_; }

    public FluidState m_60819_() { return block == Blocks.f_49990_ ? FluidState.WATER : FluidState.EMPTY; }

    /** Air and water can be replaced. */
    public boolean m_247087_() { return m_60795_() || block == Blocks.f_49990_; }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag == BlockTags.f_13106_ && block.id().endsWith("_log") || tag == BlockTags.f_13035_ && block.id().endsWith("_leaves");
    }

    public String toString() { return values.isEmpty() ? block.id() : block.id() + values; }
}
