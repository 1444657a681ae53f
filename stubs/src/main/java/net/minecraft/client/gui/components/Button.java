// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/** A button: label, bounds, active, visible, press. */
public class Button {
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private Component message;
    private final OnPress onPress;
    public int x, y, width, height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }

    public Component m_6035_() { return message; }

    public void m_93666_(Component message) { this.message = message; }

    public void m_5691_() { onPress.m_93750_(this); }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public static class Builder {
        private final Button button;

        private Builder(Button button) { this.button = button; }

        public Builder m_252987_(int x, int y, int w, int h) {
            button.x = x;
            button.y = y;
            button.width = w;
            button.height = h;
            return this;
        }

        /**
         * Without a bounds call, width and height stay 0 here, whereas Minecraft's builder
         * defaults them to 150 by 20.
         */
        public Button m_253136_() { return button; }
    }
}
