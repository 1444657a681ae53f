// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraftforge.client.gui.overlay;

/** The in-game HUD that overlays draw on. */
public class ForgeGui {
}
