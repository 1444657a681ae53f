// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

/** Panes and fences. */
public class CrossCollisionBlock {
    public static final Property<Boolean> f_52309_ = new Property<>("north");
    public static final Property<Boolean> f_52310_ = new Property<>("east");
    public static final Property<Boolean> f_52311_ = new Property<>("south");
    public static final Property<Boolean> f_52312_ = new Property<>("west");
}
