// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/** A key binding: down while the runner holds its key; each press is a click to consume. */
public class KeyMapping {
    /** The use button's code in the host's held set. */
    public static final int USE = -2;
    private final String name;
    private final int key;
    private int clicks;

    public KeyMapping(String name, int key) {
        this.name = name;
        this.key = key;
    }

    public int key() { return key; }

    public void click() { clicks++; }

    public boolean m_90857_() { return InputConstants.HELD.contains(key); }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
