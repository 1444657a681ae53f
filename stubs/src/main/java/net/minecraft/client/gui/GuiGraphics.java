// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/** Records every text, rectangle and texture drawn, for the runner's dump. */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<String> texts = new ArrayList<>();
    public final List<String> fills = new ArrayList<>();
    public final List<String> blits = new ArrayList<>();

    public PoseStack m_280168_() { return pose; }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        texts.add(text);
        return x + font.m_92895_(text);
    }

    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) {
        return m_280488_(font, text.text(), x, y, color);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280488_(font, text, x - font.m_92895_(text) / 2, y, color);
    }

    /**
     * Only records the rectangle as a line of text, unlike Minecraft's GuiGraphics, which draws
     * it.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color));
    }

    /**
     * Records only texture, position and size, ignoring the UV and texture-size arguments that
     * Minecraft uses to draw the region.
     */
    public void m_280411_(ResourceLocation texture, int x, int y, int w, int h, float u, float v, int uw, int vh,
                          int texW, int texH) {
        blits.add("blit " + texture + " " + x + "," + y + " " + w + "x" + h);
    }
}
