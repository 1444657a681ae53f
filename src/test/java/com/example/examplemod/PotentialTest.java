/*
 * Tests the Potential Unlock upgrade through the menu and by direct call, then checks its cost per
 * level.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.stats.PlayerStats;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J11: the Potential Unlock. */
class PotentialTest {
    @Test
    void upgradeRaisesTheCapAndIsRefusedWhenItCannot() {
        Host host = Session.fresh(Session.UZUMAKI);
        host.play("key V", "click Habilidades");
        // Before the unlock command the learn button is inactive.
        assertTrue(host.play("screen").contains("  [button] Aprenda com o Naruto (inactive)"));
        host.play("key ESCAPE", "/narutopotential unlock", "key V", "click Habilidades");
        assertEquals(1, PlayerStats.getPotentialLevel(host.player));
        // Level 2 costs 300 TP, the second entry of the cost table, so a player with none is
        // refused.
        assertEquals(List.of("[actionbar] TP insuficiente: precisa de 300"), host.play("click Aprimorar"));
        host.play("/narutotp 300", "click Aprimorar");
        assertEquals(2, PlayerStats.getPotentialLevel(host.player));
        assertEquals(60, PlayerStats.potentialCap(2));
        assertTrue(host.play("screen").contains("  | Teto de potencial: 60%"));
        host.play("/narutopotential level 10");
        assertEquals(List.of("[actionbar] Potential Unlock já está no máximo"),
                Session.told(() -> PlayerStats.upgradePotential(host.player)));
    }

    @Test
    void costTable() {
        // The table is indexed by level - 1. From level 2 each cost doubles, 300 x 2^(level - 2),
        // so level 10 costs 300 x 256 = 76800, and level 11, past the maximum, costs 0.
        long[] costs = {600, 300, 600, 1200, 2400, 4800, 9600, 19200, 38400, 76800};
        for (int level = 1; level <= 10; level++) assertEquals(costs[level - 1], PlayerStats.potentialCost(level));
        assertEquals(0, PlayerStats.potentialCost(11));
    }
}
