/*
 * Tests buying attribute points from the status screen and through PlayerStats.buy. A purchase is
 * clamped at 1500 and priced by the points already spent.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.stats.PlayerStats;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J2: the status screen and buying attribute points. */
class StatusPointsTest {
    /**
     * JUnit makes a new instance for each test, so each test starts the runner again and then
     * resets the player itself.
     */
    private final Host host = Host.start(s -> { });

    @Test
    void buyingPointsRaisesAttributesAndHealth() {
        host.play("key ESCAPE", "/narutoreset");
        host.play(Session.UZUMAKI);
        host.play("/narutotp 1000", "key V");
        assertTrue(host.play("screen").contains("  [button] 1x 16 TP"));
        // One point on the first attribute costs 16 TP: 1000 - 16 = 984.
        host.play("click +");
        assertArrayEquals(new int[]{11, 10, 10, 10, 10}, PlayerStats.getAttributes(host.player));
        assertEquals(984, PlayerStats.getTp(host.player));
        host.play("click 1x");
        assertTrue(host.play("screen").contains("  [button] 10x 160 TP"));
        // The amount button now reads 10x, so the fourth attribute rises by 10 for 160 TP: 984 -
        // 160 = 824.
        host.play("click + 4", "tick 20");
        assertArrayEquals(new int[]{11, 10, 10, 20, 10}, PlayerStats.getAttributes(host.player));
        assertEquals(824, PlayerStats.getTp(host.player));
        assertTrue(host.play("state").get(0).contains("max health 40.00"));
        // Cycling to 1000x asks 16000 TP, far above the 824 left.
        assertEquals(List.of("[actionbar] TP insuficiente: precisa de 16000"), host.play("click 10x", "click 100x", "click + 1"));
    }

    @Test
    void purchaseIsClampedAtTheMaximumAndPricedAtTheCurrentTier() {
        host.play("key ESCAPE", "/narutoreset", "/narutotp 100000");
        PlayerStats.buy(host.player, 1, 1000);
        // 1000 points at tier 0 cost 16 each
        assertEquals(100000 - 16000, PlayerStats.getTp(host.player));
        PlayerStats.buy(host.player, 1, 1000);
        // only 490 fit below 1500, priced at the tier of 1000 points spent: round(36 x 1.02^18)
        assertEquals(1500, PlayerStats.getAttributes(host.player)[1]);
        // SPD stood at 1010 after the first buy. The rounding gives round(51.4) = 51, so 490 x 51
        // = 24990 TP, leaving 59010.
        assertEquals(84000 - 490 * PlayerStats.pointCost(1000), PlayerStats.getTp(host.player));
        host.play("key K", "click Selecionar", "key V");
        assertEquals(List.of("[actionbar] SPD já está no máximo (1500)"), host.play("click 1000x", "click + 2"));
    }

    @Test
    void pointCostTiers() {
        assertEquals(16, PlayerStats.pointCost(0));
        // The price holds at 16 for the first 50 points and steps up from 50.
        assertEquals(16, PlayerStats.pointCost(49));
        assertEquals(18, PlayerStats.pointCost(50));
        assertEquals(36, PlayerStats.pointCost(100));
        assertEquals(42, PlayerStats.pointCost(500));
    }
}
