// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.item;

/** An item kind. */
public class Item {
    public Item(Properties properties) {
    }

    public static class Properties {
        /**
         * Ignores the size here, unlike the game, which caps stacks by it.
         */
        public Properties m_41487_(int maxStackSize) { return this; }
    }
}
