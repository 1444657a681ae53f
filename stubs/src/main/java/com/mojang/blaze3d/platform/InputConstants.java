// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

/** Key state: the keys the runner holds. */
public class InputConstants {
    public static final Set<Integer> HELD = new HashSet<>();

    /**
     * The window is ignored here; Minecraft asks GLFW about that window.
     */
    public static boolean m_84830_(long window, int key) { return HELD.contains(key); }
}
