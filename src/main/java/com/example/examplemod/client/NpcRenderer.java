/*
 * Renders NarutoNpc entities with the player model, choosing a skin file from the NPC type's key
 * and falling back to the default player skin when that file is not among the loaded resources.
 * Whether each file exists is cached in EXISTS, so the resource manager is asked only once per
 * texture location.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.NarutoNpc;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

/** Modelo de player com skin por tipo de NPC (arquivos em assets/.../entity/npc/<key>.png). */
public class NpcRenderer extends MobRenderer<NarutoNpc, PlayerModel<NarutoNpc>> {

    /**
     * Keyed by the full texture location string; true means the resource lookup found the file.
     */
    private static final Map<String, Boolean> EXISTS = new HashMap<>();

    public NpcRenderer(EntityRendererProvider.Context context) {
        // Wide-arm player model from the standard player layer, with a shadow radius of 0.5.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(NarutoNpc npc) {
        // A type whose key is k maps to narutominec:textures/entity/npc/k.png.
        ResourceLocation tex = new ResourceLocation("narutominec",
                "textures/entity/npc/" + npc.getNpcType().key + ".png");
        // computeIfAbsent stores the first answer for each location, so later frames reuse it
        // without touching the resource manager.
        boolean exists = EXISTS.computeIfAbsent(tex.toString(),
                k -> Minecraft.m_91087_().m_91098_().m_213713_(tex).isPresent());
        return exists ? tex : DefaultPlayerSkin.m_118626_();
    }
}
