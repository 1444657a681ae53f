// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.network.chat;

/** Chat text. */
public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }
}
