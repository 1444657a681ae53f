// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraftforge.eventbus.api;

/** An event bus. */
public interface IEventBus {
    void register(Object target);

    boolean post(Event event);
}
