// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.network.chat;

/** A text style: a colour and a click event. */
public class Style {
    public static final Style f_131099_ = new Style(null, null);
    private final Integer color;
    private final ClickEvent clickEvent;

    private Style(Integer color, ClickEvent clickEvent) {
        this.color = color;
        this.clickEvent = clickEvent;
    }

    public Style m_131142_(ClickEvent event) { return new Style(color, event); }

    public Style m_178520_(int rgb) { return new Style(rgb, clickEvent); }
}
