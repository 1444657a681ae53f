// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package com.mojang.datafixers.util;

/** Two values; only the first is read. */
public class Pair<F, S> {
    private final F first;

    public Pair(F first, S second) {
        // The second value is dropped; the real Pair keeps it.
        this.first = first;
    }

    public static <F, S> Pair<F, S> of(F first, S second) { return new Pair<>(first, second); }

    public F getFirst() { return first; }
}
