/*
 * Renders any player in the JUVENTUDE form 30% larger. onPre pushes the pose stack and scales it,
 * onPost pops it, and pushed carries that pairing from one handler to the other.
 */
package com.example.examplemod.client;

import com.example.examplemod.stats.FormType;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientBigFormEvents {

    // Escala 1.3 = +30% de tamanho. Só na Juventude.
    private static final float SCALE = 1.3f;

    private static boolean pushed = false;

    @SubscribeEvent
    public static void onPre(RenderLivingEvent.Pre<?, ?> event) {
        // Reset before any check so that onPost pops only for an entity this handler actually
        // scaled.
        pushed = false;
        if (!(event.getEntity() instanceof Player p)) return;
        int[] f = ClientFormData.animOf(p.m_19879_());
        // The result may be null for a player with no known form. Index 0 holds the form id that
        // is compared against JUVENTUDE.
        if (f == null || f[0] != FormType.JUVENTUDE.id) return;

        // Escala em torno da origem da entidade, sem translate, então os pés
        // ficam no lugar.
        event.getPoseStack().m_85836_();
        event.getPoseStack().m_85841_(SCALE, SCALE, SCALE);
        pushed = true;
    }

    @SubscribeEvent
    public static void onPost(RenderLivingEvent.Post<?, ?> event) {
        if (pushed) {
            event.getPoseStack().m_85849_();
            pushed = false;
        }
    }
}
