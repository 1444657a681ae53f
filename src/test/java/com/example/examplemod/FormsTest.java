/*
 * Tests the clan forms. The first case buys the Sharingan with 2000 TP and switches it on with X.
 * It then checks the stat and jutsu-damage multipliers, the chakra drain, the HUD lines, the loss
 * of the form when the clan is reset, and the level, mastery and reset commands. The second case
 * covers a clan with no form, the form reached two > clicks along, which multiplies maximum chakra
 * by 1.2, and the form whose button stays inactive until twelve secondary missions are done and
 * which then doubles every stat and drains stamina. The third pins the costs.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.stats.CombatEvents;
import com.example.examplemod.stats.FormType;
import com.example.examplemod.stats.Forms;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J12: the clan forms. */
class FormsTest {
    @Test
    void sharinganIsBoughtTurnedOnDrainsAndMasters() {
        // The first clan on the K screen is the one that can unlock the Sharingan here.
        Host host = Session.fresh("key K", "click Selecionar", "tick 20", "/narutotp 2000", "key V", "click Habilidades");
        assertEquals(List.of("[actionbar] Sharingan desbloqueada"), host.play("click Desbloquear"));
        assertEquals(List.of("[actionbar] Sharingan ativada"), host.play("key ESCAPE", "key X"));
        host.play("tick 40");
        // statMult returns five factors; the active Sharingan at level 1 gives 1.2 and 1.4 to the
        // second and third and leaves the rest at 1.
        assertArrayEquals(new double[] {1.0, 1.2, 1.4, 1.0, 1}, Forms.statMult(host.player));
        assertEquals(1.2, Forms.jutsuDamageMult(host.player), 1e-9);
        assertTrue(CombatEvents.getChakra(host.player) < 100, "the form drains chakra");
        List<String> hud = host.play("hud");
        assertTrue(hud.containsAll(List.of("[hud] Sharingan", "[hud] Nível 1", "[hud] Dano de jutsus   x1.2",
                "[hud] Sharingan Nv 1  Maestria 1 [ATIVO]")), hud.toString());
        host.play("/narutoreset", "tick");
        // /narutoreset followed by one tick switches the form off.
        assertFalse(Forms.isActive(host.player), "a player with no clan keeps no form");
        host.play("key K", "click Selecionar", "tick 20", "/narutoform level 3", "/narutoform mastery 5", "tick 20");
        assertEquals(3, Forms.getLevel(host.player, FormType.SHARINGAN));
        assertEquals(5, Forms.getMastery(host.player, FormType.SHARINGAN));
        host.play("/narutoform reset");
        assertEquals(0, Forms.getLevel(host.player, FormType.SHARINGAN));
    }

    @Test
    void otherClansFormsAndTheJuventudeGate() {
        Host host = Session.fresh(Session.UZUMAKI);
        assertEquals(List.of("[actionbar] Seu clã não tem forma"), host.play("key X"));
        host = Session.fresh("key K", "click >", "click >", "click Selecionar", "tick 20", "/narutotp 2000", "key V",
                "click Habilidades", "click Desbloquear", "key ESCAPE", "key X", "tick");
        assertEquals(1.2, Forms.chakraMaxMult(host.player), 1e-9);
        host = Session.fresh(Session.SEM_CHAKRA, "tick 20", "/narutotp 15000", "key V", "click Habilidades");
        // With no secondary missions done, the unlock button is inactive and says 12 are missing.
        assertTrue(host.play("screen").contains("  [button] Faltam 12 secundárias (inactive)"));
        // Marking missions 13 to 24 done supplies exactly the twelve.
        for (int id = 13; id <= 24; id++) host.play("/narutomission done " + id);
        host.play("tick 100", "key ESCAPE", "key V", "click Habilidades", "click Desbloquear", "key ESCAPE", "key X", "tick 20");
        // Once bought and active, every stat factor is 2.
        assertArrayEquals(new double[]{2, 2, 2, 2, 2}, Forms.statMult(host.player));
        double stamina = CombatEvents.getStamina(host.player);
        host.play("tick 20");
        assertTrue(CombatEvents.getStamina(host.player) < stamina, "Juventude drains stamina");
    }

    @Test
    void costs() {
        assertEquals(2000, Forms.cost(FormType.SHARINGAN, 1));
        // The Byakugan costs 12000 at both level 3 and level 4.
        assertEquals(12000, Forms.cost(FormType.BYAKUGAN, 3));
        assertEquals(12000, Forms.cost(FormType.BYAKUGAN, 4));
        assertEquals(15000, Forms.cost(FormType.JUVENTUDE, 1));
    }
}
