/*
 * Runs the Uzumaki combat loop: charging the potential bar with C, the HUD's health, stamina and
 * chakra figures, regeneration after damage, the charged punch and its stamina cost, draining the
 * bar with H, falls paid in chakra and attributes bought on the V screen. The second case covers a
 * clan without chakra, whose falls are only reduced, and a failed stamina spend.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.stats.CombatEvents;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J4: the potential bar, punches, stamina, chakra for falls, attributes and regeneration. */
class CombatTest {
    @Test
    void chargePunchFallAndRegeneration() {
        Host host = Session.fresh(Session.UZUMAKI);
        // 41 ticks of C give 10.25%, which the HUD shows as 10%; the punch below uses the full
        // 10.25%.
        host.play("hold C", "tick 41", "release C", "tick 4");
        List<String> hud = host.play("hud");
        assertTrue(hud.containsAll(List.of("[hud] 10%", "[hud] 20/20", "[hud] 200/200", "[hud] 100/100")), hud.toString());

        LivingEntity zombie = (LivingEntity) host.spawn("minecraft:zombie");
        host.play("hurt mob 4", "tick 59");
        // A mob hit of 4 takes 20 health to 16, and 59 ticks later nothing has come back.
        assertEquals(16f, host.player.m_21223_());
        host.play("tick 41");
        // 41 more ticks make 100 since the hit, past the 3 s, or 60 ticks, the message names.
        assertTrue(host.player.m_21223_() > 16f, "health regenerates after 3 s without damage");

        host.play("attack");
        // STR 10 x 2.7 x 10.25% (41 ticks of 0.25) = 2.77, above the vanilla 1
        assertEquals(20 - 2.7675, zombie.m_21223_(), 0.01);
        // The charged punch leaves 140 of 200 stamina, a cost of 60.
        assertEquals(140, CombatEvents.getStamina(host.player), 1e-9);
        zombie.m_146870_();

        host.play("hold H", "tick 10", "release H", "tick 5");
        // Ten ticks of H bring the bar down to the 5% the HUD then shows.
        assertTrue(host.play("hud").contains("[hud] 5%"));

        float health = host.player.m_21223_();
        host.play("hurt fall 4");
        assertEquals(health, host.player.m_21223_(), "fall damage is cancelled");
        // The fall does not touch health, and chakra reads 70 afterwards.
        assertEquals(70, CombatEvents.getChakra(host.player), 0.01);

        host.play("/narutotp 100000", "key V", "click 1x", "click 10x", "click + 2", "click + 3", "key ESCAPE", "tick 20");
        // With 100000 TP, the V screen's multiplier and + buttons buy attributes, and after the
        // screen closes the state line shows armor 20.00 and speed 0.1300.
        assertTrue(host.play("state").get(0).contains("armor 20.00, speed 0.1300"), host.play("state").toString());
    }

    @Test
    void semChakraFallIsReducedAndFailedStaminaSpendEmptiesTheBar() {
        Host host = Session.fresh(Session.SEM_CHAKRA);
        host.play("hurt fall 8");
        // An 8-point fall leaves 17 of 20 health, so only 3 gets through.
        assertEquals(17f, host.player.m_21223_(), 1e-4);
        assertEquals(false, CombatEvents.spendStamina(host.player, 500));
        // The failed spend of 500 still sets stamina to 0 instead of leaving it unchanged.
        assertEquals(0, CombatEvents.getStamina(host.player));
    }
}
