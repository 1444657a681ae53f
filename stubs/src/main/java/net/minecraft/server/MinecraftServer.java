// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.server;

import java.util.function.Consumer;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;

/** The server: its commands, registries and where the player's messages go. */
public class MinecraftServer {
    private final Commands commands = new Commands();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Consumer<String> out;

    public MinecraftServer(Consumer<String> out) { this.out = out; }

    public Commands m_129892_() { return commands; }

    public RegistryAccess m_206579_() { return registryAccess; }

    public void tell(String line) { out.accept(line); }
}
