// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.network.chat;

/** A text style: a colour and a click event, which the host's plain-text chat does not show. */
public class Style {
    public static final Style f_131099_ = new Style();

    public Style m_131142_(ClickEvent event) { return this; }

    public Style m_178520_(int rgb) { return this; }
}
