// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.core;

import java.util.List;

/** A list of holders. */
public class HolderSet<T> {
    private final List<Holder<T>> holders;

    private HolderSet(List<Holder<T>> holders) { this.holders = holders; }

    @SafeVarargs
    public static <T> HolderSet<T> m_205809_(Holder<T>... holders) { return new HolderSet<>(List.of(holders)); }

    public List<Holder<T>> list() { return holders; }
}
