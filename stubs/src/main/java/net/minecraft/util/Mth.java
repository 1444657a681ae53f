// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.util;

/** Maths helpers. */
public class Mth {
    public static float m_14031_(float x) { return (float) Math.sin(x); }

    /** Interpolates an angle the short way round. */
    public static float m_14189_(float t, float a, float b) {
        return a + t * m_14177_(b - a);
    }

    public static float m_14177_(float deg) {
        float d = deg % 360f;
        if (d >= 180f) d -= 360f;
        if (d < -180f) d += 360f;
        return d;
    }

    public static int m_14107_(double v) { return (int) Math.floor(v); }
}
