// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

/** Doors. */
public class DoorBlock {
    public static final Property<Direction> f_52726_ = new Property<>("facing");
    public static final Property<DoubleBlockHalf> f_52730_ = new Property<>("half");
}
