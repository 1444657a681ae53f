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

    /** Walks forward while W is held, then moves. */
    protected void travel() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ == null && mc.f_91066_.f_92085_.m_90857_()) {
            net.minecraft.world.phys.Vec3 look = m_20154_();
            net.minecraft.world.phys.Vec3 dir = new net.minecraft.world.phys.Vec3(look.f_82479_, 0, look.f_82481_).m_82541_()
                    .m_82490_(m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_) * (m_20142_() ? 2.8 : 2.16));
            m_20334_(dir.f_82479_, m_20184_().f_82480_, dir.f_82481_);
        }
        super.travel();
    }

    public ResourceLocation m_108560_() { return DefaultPlayerSkin.m_118627_(m_20148_()); }

    public void m_5661_(Component message, boolean actionBar) {
        ((ClientLevel) level).tell((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }
}
