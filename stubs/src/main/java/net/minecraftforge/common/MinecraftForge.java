// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

/** Holds the Forge event bus. */
public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new standin.EventBus();
}
