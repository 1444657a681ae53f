/*
 * Checks how mission NPCs take damage. missionReady readies an Uzumaki player with bought points
 * and full health, marks the given missions done and starts the next one from the menu; npc then
 * picks the first NPC of a type within 64 blocks. The tests cover Kakashi's shield under owner
 * hits, Mizuki's defence, targeting and despawn, and a dialogue NPC that cannot be hurt.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.entity.NarutoNpc;
import com.example.examplemod.entity.NpcType;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J17: fighting mission NPCs and the hostile Kakashi. */
class NpcCombatTest {
    private static NarutoNpc npc(Host host, NpcType type) {
        // Throws IndexOutOfBoundsException when no NPC of that type is near, which fails the test
        // at once.
        return Session.npcs(host, type).get(0);
    }

    private static Host missionReady(String... done) {
        Host host = Session.fresh(Session.UZUMAKI);
        // The three amount clicks cycle the button from 1x to 1000x, so the fourth attribute gains
        // 1000 points; the next line refills health to the raised maximum.
        host.play("/narutotp 100000", "key V", "click 1x", "click 10x", "click 100x", "click + 4", "key ESCAPE", "tick 20");
        host.player.m_21153_(host.player.m_21233_());
        host.play(done);
        host.play("key V", "click Missões", "click Iniciar", "key ESCAPE", "tick 20");
        return host;
    }

    @Test
    void kakashiTakesOnlyOwnerHitsLosesShieldAndFalls() {
        Host host = missionReady("/narutomission done 1", "/narutomission done 2");
        NarutoNpc kakashi = npc(host, NpcType.KAKASHI);
        DamageSource owner = host.level.m_269111_().m_269075_(host.player);
        Mob other = (Mob) host.spawn("minecraft:zombie");
        assertFalse(kakashi.m_6469_(host.level.m_269111_().m_269333_(other), 10));
        other.m_146870_();
        double x = kakashi.m_20185_(), z = kakashi.m_20189_();
        // The shield falls by 2 per accepted hit from 50. One hit leaves 48, the 24 hits spaced 6
        // ticks apart below take the other 48, and the hit after that, on an empty shield, removes
        // him.
        assertTrue(kakashi.m_6469_(owner, 1));
        assertEquals(48, kakashi.getShield());
        assertEquals(3.0, Math.hypot(kakashi.m_20185_() - x, kakashi.m_20189_() - z), 1e-6);
        assertFalse(kakashi.m_6469_(owner, 1), "a second hit within 6 ticks is ignored");
        for (int i = 0; i < 24; i++) {
            host.play("tick 6");
            kakashi.m_6469_(owner, 1);
        }
        assertEquals(0, kakashi.getShield());
        host.play("tick 6");
        kakashi.m_6469_(owner, 1);
        assertTrue(kakashi.m_213877_());
        List<String> done = host.play("tick 20");
        assertTrue(done.contains("[chat] Missão concluída: Acerte um golpe no Kakashi  +225 TP"), done.toString());
        assertTrue(com.example.examplemod.stats.ChakraControl.isUnlocked(host.player), "mission 3 teaches Chakra Control");
    }

    @Test
    void npcDefenceReducesDamageAndHostilesChaseAndVanish() {
        Host host = missionReady();
        host.play("biome minecraft:forest", "tick 20");
        NarutoNpc mizuki = npc(host, NpcType.MIZUKI);
        float before = mizuki.m_21223_();
        mizuki.m_6469_(host.level.m_269111_().m_269075_(host.player), 15);
        // Mizuki's defence 50, times 1.5 on Normal
        assertEquals(15 * (1 - 75.0 / 175), before - mizuki.m_21223_(), 1e-3);
        assertEquals(host.player, mizuki.m_5448_());
        host.play("tp 200.5 64 0.5", "tick");
        assertTrue(mizuki.m_213877_(), "a hostile vanishes without its owner near");

        host.play("/narutonpc spawn naruto");
        NarutoNpc naruto = npc(host, NpcType.NARUTO);
        assertFalse(naruto.m_6469_(host.level.m_269111_().m_269075_(host.player), 5), "dialogue NPCs cannot be hurt");
    }
}
