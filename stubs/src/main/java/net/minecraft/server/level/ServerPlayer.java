// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

/** The player on the server; what it is told is what the runner prints. */
public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    /** The player is an operator (level 4). */
    public net.minecraft.commands.CommandSourceStack m_20203_() { return new net.minecraft.commands.CommandSourceStack(this, 4); }

    /** The client moves the player, and tells the server where it is. */
    protected void travel() {
    }

    public ServerLevel m_284548_() { return (ServerLevel) level; }

    public void m_5661_(Component message, boolean actionBar) {
        f_8924_.tell((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    public void m_213846_(Component message) { f_8924_.tell("[chat] " + message.getString()); }
}
