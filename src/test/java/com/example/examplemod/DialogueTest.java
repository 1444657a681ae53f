/*
 * Checks NPC dialogue and purchases. A spawned Naruto opens a conversation screen offering
 * Potential Unlock for 600 TP and the Shadow Clone for 400 TP. Buying fails without enough TP;
 * with 1000 TP it raises the level, charges the price and removes the offer. The second case
 * checks that a hostile Kakashi opens no screen and that a purchase clicked from beyond 10 blocks
 * is not made.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.stats.PlayerStats;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J14: talking to NPCs and buying what they teach. */
class DialogueTest {
    @Test
    void narutoTeachesPotentialUnlockForTp() {
        Host host = Session.fresh(Session.UZUMAKI, "/narutonpc spawn naruto", "use");
        List<String> screen = host.play("screen");
        assertTrue(screen.containsAll(List.of("[screen] Conversa (DialogueScreen)", "  | Naruto",
                "  [button] Skills: Potential Unlock - 600 TP", "  [button] Jutsus: Clone das Sombras - 400 TP")), screen.toString());
        // With no TP the click only reports the 600 needed.
        assertEquals(List.of("[actionbar] TP insuficiente: precisa de 600"), host.play("click Skills"));
        host.play("/narutotp 1000", "click Skills");
        assertEquals(1, PlayerStats.getPotentialLevel(host.player));
        // 1000 TP minus the 600 price leaves 400.
        assertEquals(400, PlayerStats.getTp(host.player));
        screen = host.play("screen");
        assertTrue(screen.contains("  | Pronto! Você aprendeu o Potential Unlock."), screen.toString());
        // The bought skill's button is gone from the refreshed screen, and a line confirming it is
        // shown instead.
        assertTrue(!screen.contains("  [button] Skills: Potential Unlock - 600 TP"));
    }

    @Test
    void onlyNearFriendlyNpcsTalk() {
        Host host = Session.fresh(Session.UZUMAKI, "/narutomission done 2", "key V", "click Missões", "click Iniciar",
                "key ESCAPE", "tick 20");
        host.player.m_21153_(20);
        host.play("look 0 0", "use");
        // use while looking at the hostile Kakashi leaves no screen open.
        assertEquals("[screen] none", host.play("screen").get(0), "a hostile Kakashi does not talk");
        // The screen is opened next to Naruto, then the player is teleported away before the
        // click, so the purchase is tried from afar.
        host.play("/narutomission reset", "/narutonpc spawn naruto", "/narutotp 1000", "use", "tp 0.5 64 -10", "click Skills");
        assertEquals(1000, PlayerStats.getTp(host.player), "nothing is bought from beyond 10 blocks");
    }
}
