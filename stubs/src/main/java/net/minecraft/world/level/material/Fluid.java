// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.material;

/** A fluid kind. */
public class Fluid {
}
