// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package com.mojang.blaze3d.platform;

/** The game window, gui-scaled to 427 x 240. */
public class Window {
    public long m_85439_() { return 1L; }

    public int m_85445_() { return 427; }

    public int m_85446_() { return 240; }
}
