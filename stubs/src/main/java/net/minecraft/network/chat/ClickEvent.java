// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.network.chat;

/** What clicking a piece of chat text does; the host's chat is not clicked. */
public class ClickEvent {
    /**
     * Stores neither argument.
     */
    public ClickEvent(Action action, String value) {
    }

    public enum Action { OPEN_URL, RUN_COMMAND, SUGGEST_COMMAND, COPY_TO_CLIPBOARD }
}
