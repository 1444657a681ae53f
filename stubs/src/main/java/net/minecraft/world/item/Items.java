// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.item;

/** The vanilla items the mod or the runner name. */
public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());
}
