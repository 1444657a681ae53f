/*
 * Checks Rasengan from unlock to dissipation. Casting needs Chakra Control switched on. A cast
 * costs chakra, dashes forward and puts an undroppable jutsu item in the selected slot. The hit
 * deals 30 and knocks back, later hits level the jutsu, a second press cancels it and an unused
 * one dissipates. costFactor is pinned separately.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.item.ModItems;
import com.example.examplemod.stats.CombatEvents;
import com.example.examplemod.stats.Jutsu;
import com.example.examplemod.stats.Jutsus;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J7: Rasengan and Chidori. */
class JutsuTest {
    @Test
    void rasenganHitsLevelsCancelsAndDissipates() {
        Host host = Session.fresh(Session.UZUMAKI);
        host.play("/narutojutsu rasengan unlock", "hold LEFT_ALT");
        // Left Alt plus hotbar 1 is refused until R switches Chakra Control on.
        assertEquals(List.of("[actionbar] Ative o Chakra Control (R) para usar jutsus"), host.play("hotbar 1"));
        host.play("/narutocc level 5", "key R", "tick 20");
        LivingEntity target = (LivingEntity) host.spawn("minecraft:zombie");
        target.m_21051_(Attributes.f_22276_).m_22100_(200);
        // Both values are set to 200 so that the 200 − 30 check below does not kill the zombie.
        target.m_21153_(200);

        assertEquals(List.of("[actionbar] Rasengan!"), host.play("hotbar 1"));
        assertTrue(ModItems.isJutsuItem(host.player.m_21205_()), "the hand item is in the selected slot");
        // The cast leaves 80 chakra, 20 spent at level 1.
        assertEquals(80, CombatEvents.getChakra(host.player), 0.1);
        assertTrue(host.player.m_20189_() > 1, "the cast dashes forward");
        host.play("drop");
        assertTrue(ModItems.isJutsuItem(host.player.m_21205_()), "the item cannot be dropped");

        host.play("attack");
        assertEquals(200 - 30, target.m_21223_(), 1e-4);
        assertTrue(target.m_20184_().f_82481_ > 1, "knocked back");
        // After the hit the held stack reports m_41619_, so the jutsu item is gone from the hand.
        assertTrue(host.player.m_21205_().m_41619_());

        // a hit during the dash counts too
        for (int i = 0; i < 4; i++) host.play("tp 0.5 64 0.5", "spawn zombie", "hotbar 1", "tick 5");
        // The first hit plus the four here, five in all, raise the level from 1 to 2.
        assertEquals(2, Jutsus.getLevel(host.player, Jutsu.RASENGAN));

        host.play("tick 800", "tp 100.5 64 0.5");
        // After moving to x 100.5, the first press casts and the second cancels.
        assertEquals(List.of("[actionbar] Rasengan!", "[actionbar] Rasengan cancelado"), host.play("hotbar 1", "hotbar 1"));
        host.play("hotbar 1");
        // A cast left unused reports dissipation within 200 ticks.
        assertTrue(host.play("tick 200").contains("[actionbar] Rasengan se dissipou"));
        host.play("release LEFT_ALT");
    }

    @Test
    void costFactorFallsToAQuarterAtMaxLevel() {
        assertEquals(1.0, Jutsu.costFactor(1));
        assertEquals(0.625, Jutsu.costFactor(3));
        assertEquals(0.25, Jutsu.costFactor(5));
        // Level 1 gives 1.0, level 3 gives 0.625 and level 5 and above give 0.25, which fits 1 −
        // 0.1875 × (level − 1) held at level 5.
        assertEquals(0.25, Jutsu.costFactor(9));
    }
}
