// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.util;

/** One wrapped line of text. */
public interface FormattedCharSequence {
    String text();

    static FormattedCharSequence of(String s) { return () -> s; }
}
