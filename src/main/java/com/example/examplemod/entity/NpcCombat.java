package com.example.examplemod.entity;

import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Reduz o dano recebido pelos NPCs (dano recebido = dano do ataque * damageFactor).
 * O Kakashi é exceção: usa o sistema de escudo.
 */
@Mod.EventBusSubscriber(modid = "narutominec")
public class NpcCombat {

    /**
     * LOWEST priority scales the amount after other handlers have changed it. For example, 10
     * damage with factor 0.667 becomes about 6.67.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof NarutoNpc npc)) {
            return;
        }
        // Kakashi is skipped because his damage handling replaces health loss with the shield.
        if (npc.getNpcType() == NpcType.KAKASHI) {
            return;
        }
        event.setAmount((float) (event.getAmount() * npc.getDamageFactor()));
    }
}
