// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world;

/** What an interaction did. */
public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL;

    public static InteractionResult m_19078_(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}
