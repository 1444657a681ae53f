/*
 * Tests shadow training. Starting it spawns a ShadowDummy, found within 128 blocks, and beating it
 * pays TP scaled by the player's health left. Cancelling, the cooldown and walking away each end a
 * session with no reward.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.entity.ShadowDummy;
import com.example.examplemod.stats.PlayerStats;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J16: fighting one's Shadow. */
class ShadowTrainingTest {
    private static List<ShadowDummy> shadows(Host host) {
        return host.level.m_45976_(ShadowDummy.class, host.player.m_20191_().m_82400_(128));
    }

    @Test
    void shadowMirrorsThePlayerAndRewardsByHealthLeft() {
        Host host = Session.fresh(Session.UZUMAKI);
        host.play("key V", "click Treinamento");
        assertEquals(List.of("[actionbar] Derrote a sua sombra! Segure C para carregar poder"), host.play("click Iniciar"));
        ShadowDummy shadow = shadows(host).get(0);
        assertEquals("Sombra de Dev", shadow.m_7755_().getString());
        assertEquals(20, shadow.m_21233_());
        // Attack damage is 10 x 2.7 x 50 / 100 = 13.5.
        assertEquals(10 * 2.7 * 50 / 100, shadow.m_21133_(Attributes.f_22281_), 1e-9);

        // with 15/20 health left: 16 x (3 + 5 x 0.75) = 108, and 1 more for the mob killed
        host.player.m_21153_(15);
        host.play("key ESCAPE");
        // Twenty attacks are enough to kill the shadow.
        for (int i = 0; i < 20; i++) host.play("attack");
        assertEquals(109, PlayerStats.getTp(host.player));
        assertTrue(shadows(host).isEmpty());
    }

    @Test
    void cancelCooldownAndEndsWithoutReward() {
        Host host = Session.fresh(Session.UZUMAKI, "tick 200");
        // A second Iniciar click while a session runs cancels it.
        host.play("key V", "click Treinamento", "click Iniciar", "key V", "click Treinamento");
        assertEquals(List.of("[actionbar] Treino cancelado"), host.play("click Iniciar"));
        host.play("key V", "click Treinamento");
        // Reopening at once hits the cooldown; 200 ticks later a new session may start.
        assertEquals(List.of("[actionbar] Aguarde um pouco para treinar de novo"), host.play("click Iniciar"));
        // Moving 60 blocks from the start ends the session on the next tick.
        host.play("tick 200", "key V", "click Treinamento", "click Iniciar", "tp 60.5 64 0.5");
        assertEquals(List.of("[actionbar] Treino encerrado"), host.play("tick"));
        assertEquals(0, PlayerStats.getTp(host.player));
    }
}
