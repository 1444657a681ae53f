/*
 * Drives an Uzumaki session through learning, switching on and levelling Chakra Control. It checks
 * the chakra drain, walking on water and up a wall, the level-up, the absence of drain at level 5
 * and the reset. A second case checks that a clan without chakra is refused. Each step is a
 * Host.play command list, and the returned messages are compared.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.stats.ChakraControl;
import com.example.examplemod.stats.CombatEvents;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J6: Chakra Control, walking on water and up walls. */
class ChakraControlTest {
    @Test
    void chakraControlDrainsLevelsAndWalksOnWaterAndWalls() {
        Host host = Session.fresh(Session.UZUMAKI);
        // Before the unlock command, pressing R only reports that the skill is not learned.
        assertEquals(List.of("[actionbar] Você ainda não aprendeu o Chakra Control"), host.play("key R"));
        assertEquals(List.of("[actionbar] Chakra Control ativado"), host.play("/narutocc unlock", "key R"));
        host.play("tick 40");
        // level 1 drains half the maximum in 60 s: 100 x 0.5 / 1200 a tick
        assertEquals(100 - 40 * 50.0 / 1200, CombatEvents.getChakra(host.player), 1e-6);
        assertTrue(host.play("hud").contains("[hud] Chakra Control Nv 1 [ATIVO]"));

        host.play("setblock 0 63 2 water", "setblock 0 62 2 water", "hold W", "tick 10", "release W");
        // Ten ticks of walking toward the water stacked at 0 62 2 and 0 63 2 must leave m_20186_
        // at 63 + 8/9, within 1e-4.
        assertEquals(63 + 8 / 9.0, host.player.m_20186_(), 1e-4);
        host.play("tp 0.5 64 0.5", "setblock 0 64 2 stone", "setblock 0 65 2 stone", "hold W", "tick 15", "release W");
        assertTrue(host.player.m_20186_() > 65, "climbs the wall it faces");

        // one bar lasts exactly the 120 s a level takes, so the progress is kept while chakra regenerates
        host.play("tick 2000", "key R", "tick 600", "key R");
        assertTrue(host.play("tick 400").contains("[actionbar] Chakra Control subiu para o nível 2"));
        host.play("/narutocc level 5", "tick 20");
        double chakra = CombatEvents.getChakra(host.player);
        host.play("tick 20");
        // At level 5 the chakra after 20 more ticks is not lower than before, so that level no
        // longer drains.
        assertTrue(CombatEvents.getChakra(host.player) >= chakra, "no drain from level 5");
        host.play("/narutocc reset");
        assertEquals(false, ChakraControl.isActive(host.player));
    }

    @Test
    void semChakraCannotUseIt() {
        Host host = Session.fresh(Session.SEM_CHAKRA, "/narutocc unlock");
        // Even with the skill unlocked, a clan that uses no chakra gets its own refusal message on
        // R.
        assertEquals(List.of("[actionbar] Seu clã não usa chakra"), host.play("key R"));
    }
}
