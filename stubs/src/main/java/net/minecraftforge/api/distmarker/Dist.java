// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraftforge.api.distmarker;

/** The physical side. */
public enum Dist { CLIENT, DEDICATED_SERVER }
