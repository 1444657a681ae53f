// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** A player as the client sees it; the local player's messages are printed. */
public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    public ResourceLocation m_108560_() { return DefaultPlayerSkin.m_118627_(m_20148_()); }

    public void m_5661_(Component message, boolean actionBar) {
        ((ClientLevel) level).tell((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }
}
