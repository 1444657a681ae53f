// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.util;

/** Maths helpers. */
public class Mth {
    public static float m_14031_(float x) { return (float) Math.sin(x); }

    public static float m_14089_(float x) { return (float) Math.cos(x); }

    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }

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

    public static double m_14008_(double v, double lo, double hi) { return v < lo ? lo : Math.min(v, hi); }

    public static float m_14036_(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }

    public static int m_14045_(int v, int lo, int hi) { return v < lo ? lo : Math.min(v, hi); }
}
