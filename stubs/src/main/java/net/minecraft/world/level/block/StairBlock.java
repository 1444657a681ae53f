// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

/** Stairs. */
public class StairBlock {
    public static final Property<Direction> f_56841_ = new Property<>("facing");
}
