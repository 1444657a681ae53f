// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

/** Text with a style and appended siblings. */
public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    public MutableComponent(String text) { this.text = text; }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Style m_7383_() { return style; }

    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    public String toString() { return getString(); }
}
