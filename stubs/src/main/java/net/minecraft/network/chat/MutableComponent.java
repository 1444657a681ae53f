// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

/** Text with appended siblings; the host shows no style. */
public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();

    public MutableComponent(String text) { this.text = text; }

    /**
     * Ignores the style; the game applies it.
     */
    public MutableComponent m_6270_(Style style) { return this; }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    public String toString() { return getString(); }
}
