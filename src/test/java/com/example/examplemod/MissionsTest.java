/*
 * Drives missions through the V screen and MissionActionPacket. The cases cover a kill mission
 * that waits for a forest, spawns its enemy and pays TP, and talk and item missions in a generated
 * Konoha. They also cover failure when an ally falls or enemies are lost too often, and
 * MissionInfo availability, rewards and Mission.Area matching against the host's biome.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.example.examplemod.entity.NarutoNpc;
import com.example.examplemod.entity.NpcType;
import com.example.examplemod.network.MissionActionPacket;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.stats.Mission;
import com.example.examplemod.stats.MissionInfo;
import com.example.examplemod.stats.Missions;
import com.example.examplemod.stats.PlayerStats;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J13: missions. */
class MissionsTest {
    /**
     * Sends action 1 for the given mission over ModNetwork.CHANNEL and returns only the messages
     * Session.told collects during that send.
     */
    private static List<String> send(Host host, int mission) {
        return Session.told(() -> ModNetwork.CHANNEL.sendToServer(new MissionActionPacket(1, mission, 1)));
    }

    @Test
    void killMissionAskForItsAreaSpawnsShowsAndRewards() {
        Host host = Session.fresh(Session.UZUMAKI, "key V", "click Missões");
        // Starting mission 1 prints its name with the Normal difficulty and tells the player where
        // to go.
        assertEquals(List.of("[chat] Missão iniciada: Enfrentar o Mizuki (Normal)",
                "[chat] Vá até uma floresta e derrote o Mizuki."), host.play("click Iniciar"));
        // Outside a forest, the action bar repeats the hint 100 ticks later.
        assertTrue(host.play("key ESCAPE", "tick 100").contains("[actionbar] Vá até uma floresta"));
        // A second start while one mission is running is refused.
        assertEquals(List.of("[actionbar] Você já tem uma missão ativa"), send(host, 1));
        // Switching to a birch forest lets the enemies appear within 20 ticks.
        assertTrue(host.play("biome minecraft:birch_forest", "tick 20").contains("[chat] Inimigos à vista!"));
        assertTrue(host.play("hud").containsAll(List.of("[hud] Missão: Enfrentar o Mizuki")));
        NarutoNpc mizuki = Session.npcs(host, NpcType.MIZUKI).get(0);
        // 1000 damage sourced from the player kills Mizuki.
        mizuki.m_6469_(host.level.m_269111_().m_269075_(host.player), 1000);
        assertTrue(host.play("tick 20").contains("[chat] Missão concluída: Enfrentar o Mizuki  +75 TP"));
        // TP ends at the 75 reward plus 1.
        assertEquals(75 + 1, PlayerStats.getTp(host.player));
        // Mission 3 is still locked after mission 1 is done.
        assertEquals(List.of("[actionbar] Missão bloqueada"), send(host, 3));
    }

    @Test
    void talkInKonohaAndPickupMissions() {
        Host host = Session.fresh(Session.UZUMAKI, "generate 0 0", "/narutomission done 1", "key V", "click Missões",
                "click Iniciar", "key ESCAPE", "tick 20");
        NarutoNpc iruka = Session.npcs(host, NpcType.IRUKA).get(0);
        // The player is placed two blocks short of Iruka on the z axis and looks at 0 0, so the
        // next use reaches him.
        host.play("tp " + iruka.m_20185_() + " 64 " + (iruka.m_20189_() - 2), "look 0 0", "tick");
        assertTrue(host.play("use").contains("[chat] Missão concluída: Conversar com o Iruka  +30 TP"));

        host.play("key ESCAPE", "/narutomission done 3", "key V", "click Missões", "click Secundárias");
        // Three > clicks move to the fourth secondary mission, the plant recovery one.
        for (int i = 0; i < 3; i++) host.play("click >");
        // Eight oak saplings meet its item count.
        host.play("click Iniciar", "key ESCAPE", "tick 20", "give minecraft:oak_sapling 8");
        assertTrue(host.play("tick 20").contains("[chat] Missão concluída: Recuperação das Plantas de Konoha  +75 TP"));
        // Every stack in f_35974_ then reports m_41619_, so the saplings were taken.
        assertTrue(host.player.m_150109_().f_35974_.stream().allMatch(s -> s.m_41619_()));
    }

    @Test
    void fallenAllyAndLostEnemiesFailTheMission() {
        Host host = Session.fresh(Session.UZUMAKI, "/narutomission done 3");
        send(host, 14);
        host.play("tick 20");
        NarutoNpc ally = Session.npcs(host, NpcType.TEA_CLIENT).get(0);
        // 1000 damage sourced from a bandit fells the tea client and fails mission 14.
        ally.m_6469_(host.level.m_269111_().m_269333_(Session.npcs(host, NpcType.BANDIT).get(0)), 1000);
        assertTrue(host.play("tick 20").contains("[chat] O aliado caiu! Missão falhou."));

        send(host, 18);
        host.play("tick 20");
        List<String> seen = new ArrayList<>();
        // Seven rounds of removing every Gosunkugi produce six respawn messages and then the
        // failure.
        for (int i = 0; i < 7; i++) {
            Session.npcs(host, NpcType.GOSUNKUGI).forEach(NarutoNpc::m_146870_);
            seen.addAll(host.play("tick 20"));
        }
        assertEquals(6, seen.stream().filter(l -> l.equals("[chat] Um inimigo se perdeu e reapareceu.")).count());
        assertTrue(seen.contains("[chat] Os inimigos fugiram! Missão falhou."));
        // A failed mission leaves getCurrent at 0.
        assertEquals(0, Missions.getCurrent(host.player));
    }

    @Test
    void availabilityRewardsAndAreas() {
        assertTrue(MissionInfo.isAvailable(1, 0));
        assertFalse(MissionInfo.isAvailable(2, 0));
        assertTrue(MissionInfo.isAvailable(2, 1 << 1));
        assertFalse(MissionInfo.isAvailable(1, 1 << 1));
        assertFalse(MissionInfo.isAvailable(13, (1 << 1) | (1 << 2)));
        assertTrue(MissionInfo.isAvailable(24, 1 << 3));
        // The second argument is a bitmask with bit n for mission n done. Mission 1 needs none and
        // closes once bit 1 is set, mission 2 needs bit 1, 13 stays closed with bits 1 and 2, and
        // 24 opens with bit 3. 25 stays closed even with bits 0 to 30 all set by -1 >>> 1.
        assertFalse(MissionInfo.isAvailable(25, -1 >>> 1));
        assertEquals(50, MissionInfo.reward(MissionInfo.get(1), 0));
        // Mission 1 pays 50 at 0 and 150 at 4, both fitting 50 + 25 × n.
        assertEquals(150, MissionInfo.reward(MissionInfo.get(1), 4));

        Host host = Session.fresh();
        BlockPos here = host.player.m_20183_();
        assertTrue(Mission.Area.PLAINS.matches(host.level, here));
        host.setBiome(new ResourceLocation("minecraft:river"));
        // A river biome counts as OCEAN, and as neither FOREST nor KONOHA.
        assertTrue(Mission.Area.OCEAN.matches(host.level, here));
        assertFalse(Mission.Area.FOREST.matches(host.level, here));
        assertFalse(Mission.Area.KONOHA.matches(host.level, here));
        host.play("generate 0 0");
        // After Konoha is generated at chunk 0 0, the same spot matches KONOHA, and ANY matches
        // there too.
        assertTrue(Mission.Area.KONOHA.matches(host.level, here));
        assertTrue(Mission.Area.ANY.matches(host.level, here));
    }
}
