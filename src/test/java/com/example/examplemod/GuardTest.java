/*
 * Checks guarding with an empty hand while USE is held. A mob hit is cut by 50.5%, stamina is
 * charged, speed drops and the client records the guard. Repeated hits break it, and a new guard
 * is refused until enough time has passed. A second case checks that a heavily upgraded player's
 * reduction stops at 90%.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.client.ClientGuardData;
import com.example.examplemod.stats.CombatEvents;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J5: guarding with an empty hand. */
class GuardTest {
    @Test
    void guardReducesHitsSlowsAndBreaks() {
        Host host = Session.fresh(Session.UZUMAKI);
        host.play("spawn zombie", "hold USE", "tick 5", "hurt mob 4");
        // 4 damage × (1 − 0.505) removes 1.98 of the 20 health.
        assertEquals(20 - 4 * (1 - 0.505), host.player.m_21223_(), 1e-4);
        // Stamina reads 180, 20 below the 200 maximum.
        assertEquals(180, CombatEvents.getStamina(host.player), 1e-9);
        // While guarding, the state line shows speed 0.0600.
        assertTrue(host.play("state").get(0).contains("speed 0.0600"));
        assertTrue(ClientGuardData.has(host.player.m_19879_()));

        for (int i = 0; i < 35; i++) host.play("hurt mob 1");
        // After 35 one-point hits only the last two are read, and they report the break.
        List<String> broke = host.play("hurt mob 1", "hurt mob 1");
        assertEquals(List.of("[actionbar] Guarda quebrada!"), broke);
        assertTrue(!ClientGuardData.has(host.player.m_19879_()));
        // One tick after release is too soon to guard again.
        assertEquals(List.of("[actionbar] Guarda quebrada! Aguarde um pouco"), host.play("release USE", "tick 1", "hold USE", "tick 5"));
        // After 60 ticks the guard is accepted again.
        host.play("release USE", "tick 60", "hold USE", "tick 5");
        assertTrue(ClientGuardData.has(host.player.m_19879_()));
        host.play("release USE", "tick 2");
    }

    @Test
    void reductionIsCappedAtNinetyPercent() {
        Host host = Session.fresh(Session.UZUMAKI);
        host.play("/narutotp 100000", "key V",
                "click 1x", "click 10x", "click 100x", "click + 3", "click + 3", "key ESCAPE", "tick 20", "spawn zombie",
                "hold USE", "tick 5");
        float before = host.player.m_21223_();
        host.play("hurt mob 10");
        // 10 damage with the 90% cut removes exactly 1 health.
        assertEquals(1.0, before - host.player.m_21223_(), 1e-4);
        host.play("release USE", "tick 2");
    }
}
