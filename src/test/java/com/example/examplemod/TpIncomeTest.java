/*
 * Tests TP income from a kill, from air punches spaced 4 ticks apart and from the TP command. It
 * also checks that the reset clears TP and the clan on both server and client.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.client.ClientClanData;
import com.example.examplemod.stats.PlayerStats;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J3: TP from kills and from punching the air; the reset. */
class TpIncomeTest {
    private final Host host = Host.start(s -> { });

    @Test
    void killsAndAirPunchesGiveTpAndResetClearsAll() {
        host.play("key ESCAPE", "/narutoreset", "key K", "click Selecionar", "tick 20", "spawn zombie");
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 20; i++) lines.add("attack");
        // Twenty attacks kill the zombie for 1 TP.
        host.play(lines.toArray(new String[0]));
        assertEquals(1, PlayerStats.getTp(host.player));
        for (int i = 0; i < 10; i++) host.play("punch", "tick 4");
        // Ten counted punches add 1 TP.
        assertEquals(2, PlayerStats.getTp(host.player));
        host.play("/narutotp 5");
        assertEquals(7, PlayerStats.getTp(host.player));
        host.play("/narutoreset");
        assertEquals(0, PlayerStats.getTp(host.player));
        // The reset empties the clan on the server and in the client copy.
        assertEquals("", ClanData.get(host.player));
        assertFalse(ClientClanData.has());
    }

    @Test
    void airPunchesWithinFourTicksCountOnce() {
        host.play("key ESCAPE", "/narutoreset", "key K", "click Selecionar", "tick 20");
        for (int i = 0; i < 10; i++) host.play("punch", "tick 3");
        // Ten punches 3 ticks apart earn no TP, unlike the ten spaced 4 ticks apart in the other
        // test.
        assertEquals(0, PlayerStats.getTp(host.player));
        // without a clan nothing is counted
        host.play("key ESCAPE", "/narutoreset", "tick 20");
        for (int i = 0; i < 10; i++) host.play("punch", "tick 4");
        assertEquals(0, PlayerStats.getTp(host.player));
    }
}
