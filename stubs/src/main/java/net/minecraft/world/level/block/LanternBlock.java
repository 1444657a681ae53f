// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

/** Lanterns. */
public class LanternBlock {
    public static final Property<Boolean> f_153459_ = new Property<>("hanging");
}
