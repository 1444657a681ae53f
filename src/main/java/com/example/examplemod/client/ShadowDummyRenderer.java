/*
 * Renders ShadowDummy entities with the player model and the owner's skin. A missing owner id
 * gives the default skin, an owner present in the client level as a client player lends their own
 * skin, and any other case gets a default skin picked from the owner's UUID.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.ShadowDummy;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** Modelo de player com a skin do dono. */
public class ShadowDummyRenderer extends MobRenderer<ShadowDummy, PlayerModel<ShadowDummy>> {

    public ShadowDummyRenderer(EntityRendererProvider.Context context) {
        // Same wide-arm player model and 0.5 shadow radius as the other player-shaped renderers.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(ShadowDummy dummy) {
        UUID ownerId = dummy.getOwnerUUID();
        // Without an owner id there is no UUID to pick a skin from, so the fixed default is
        // returned.
        if (ownerId == null) return DefaultPlayerSkin.m_118626_();
        // With no client level loaded, the lookup is skipped and the UUID fallback below applies.
        Player owner = Minecraft.m_91087_().f_91073_ != null
                ? Minecraft.m_91087_().f_91073_.m_46003_(ownerId) : null;
        if (owner instanceof AbstractClientPlayer acp) {
            return acp.m_108560_();
        }
        // Reached when the owner is not loaded as a client player; the default skin varies with
        // the UUID.
        return DefaultPlayerSkin.m_118627_(ownerId);
    }
}
