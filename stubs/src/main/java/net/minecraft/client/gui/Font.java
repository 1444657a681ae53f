// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** A font 6 px a character and 9 px a line. */
public class Font {

    public int m_92895_(String text) { return text.length() * 6; }

    public int m_92724_(FormattedCharSequence text) { return m_92895_(text.text()); }

    public String m_92834_(String text, int width) { return text.substring(0, Math.min(text.length(), Math.max(0, width / 6))); }

    /** Wraps by words to the width. */
    public List<FormattedCharSequence> m_92923_(Component text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            // An overlong word stays whole here; the real Font breaks it.
            if (line.length() > 0 && m_92895_(line + " " + word) > width) {
                lines.add(FormattedCharSequence.of(line.toString()));
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        if (line.length() > 0) lines.add(FormattedCharSequence.of(line.toString()));
        return lines;
    }
}
