/*
 * While Chakra Sense is unlocked and active, lists living entities near the player, nearest first,
 * with health and distance. It then draws a health bar under the crosshair for the living entity
 * being targeted. The list is rebuilt from the world on every render, so no state is kept between
 * frames.
 */
package com.example.examplemod.client;

import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Chakra Sense: lista de mobs próximos com HP e distância + barra de vida
 * da entidade mirada.
 */
@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientSenseHud {

    private static final double RADIUS = 32.0;
    private static final int MAX_LINES = 6;

    @SubscribeEvent
    public static void onRender(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91066_.f_92062_) return;
        if (!ClientExtraData.senseUnlocked || !ClientExtraData.senseActive) return;

        GuiGraphics g = event.getGuiGraphics();

        // The search box is the player's bounds grown by RADIUS on each side, so its corners reach
        // past 32 blocks in straight-line distance. The player itself, armor stands and entities
        // failing m_6084_ are filtered out.
        List<LivingEntity> list = mc.f_91073_.m_6443_(LivingEntity.class,
                mc.f_91074_.m_20191_().m_82400_(RADIUS),
                e -> e != mc.f_91074_ && e.m_6084_() && !(e instanceof ArmorStand));
        list.sort(Comparator.comparingDouble(e -> e.m_20280_(mc.f_91074_)));

        int x = 6;
        int y = 104;
        // The header count is the full list size, while at most MAX_LINES (6) of the nearest
        // entries are printed below it.
        g.m_280488_(mc.f_91062_, "CHAKRA SENSE (" + list.size() + ")", x, y, 0xFF42A5F5);
        y += 11;
        for (int i = 0; i < Math.min(MAX_LINES, list.size()); i++) {
            LivingEntity e = list.get(i);
            String line = e.m_5446_().getString()
                    + "  " + (int) Math.ceil(e.m_21223_()) + "/" + (int) e.m_21233_()
                    + "  " + (int) Math.sqrt(e.m_20280_(mc.f_91074_)) + "m";
            g.m_280488_(mc.f_91062_, line, x, y, 0xFFFFFFFF);
            y += 10;
        }

        // Barra de vida da entidade na mira
        if (mc.f_91076_ instanceof LivingEntity target && target.m_6084_()) {
            int cx = mc.m_91268_().m_85445_() / 2;
            int yy = mc.m_91268_().m_85446_() / 2 + 14;
            int bw = 60;
            // The max-health divisor is at least 1 and the fraction is clamped to 0..1, so 7 of 20
            // gives 0.35 and a 21-pixel fill out of 60.
            float frac = Math.max(0f, Math.min(1f, target.m_21223_() / Math.max(1f, target.m_21233_())));
            g.m_280509_(cx - bw / 2, yy, cx + bw / 2, yy + 5, 0xCC0B0B14);
            g.m_280509_(cx - bw / 2, yy, cx - bw / 2 + (int) (bw * frac), yy + 5, 0xFFE53935);
            g.m_280137_(mc.f_91062_,
                    (int) Math.ceil(target.m_21223_()) + "/" + (int) target.m_21233_(),
                    cx, yy + 7, 0xFFFFFFFF);
        }
    }
}
