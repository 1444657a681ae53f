// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

/** Lecterns. */
public class LecternBlock {
    public static final Property<Direction> f_54465_ = new Property<>("facing");
}
