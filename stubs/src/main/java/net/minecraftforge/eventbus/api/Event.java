// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraftforge.eventbus.api;

/** An event posted on a bus; any event may be cancelled here. */
public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }

    /**
     * Forge throws here for an event that is not cancelable.
     */
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
