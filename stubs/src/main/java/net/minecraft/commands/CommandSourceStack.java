// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Who runs a command, with a permission level. */
public class CommandSourceStack {
    private final Entity entity;
    private final int permission;
    private final boolean silent;

    public CommandSourceStack(Entity entity, int permission) { this(entity, permission, false); }

    private CommandSourceStack(Entity entity, int permission, boolean silent) {
        this.entity = entity;
        this.permission = permission;
        this.silent = silent;
    }

    public boolean m_6761_(int level) { return permission >= level; }

    public CommandSourceStack m_81325_(int level) { return new CommandSourceStack(entity, level, silent); }

    public CommandSourceStack m_81324_() { return new CommandSourceStack(entity, permission, true); }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public void m_81352_(Component message) {
        // Unlike the host, which sends the failure in red through the source itself, this sends
        // plain text and only to an entity.
        if (!silent && entity != null) entity.m_213846_(message);
    }
}
