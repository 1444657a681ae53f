// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Common setup; its work runs at once. */
public class FMLCommonSetupEvent extends Event {
    /**
     * Forge defers this to the main thread and returns a future.
     */
    public void enqueueWork(Runnable work) { work.run(); }
}
