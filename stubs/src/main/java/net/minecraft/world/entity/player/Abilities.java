// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.entity.player;

/** What the player may do. */
public class Abilities {
    public boolean f_35935_;
}
