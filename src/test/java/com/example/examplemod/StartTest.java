/*
 * Starts the runner and checks its load report for network messages in id order, items, entity
 * types with attributes, structures, commands and the HUD overlay, then checks the raised
 * attribute caps.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J0: the runner's start loads the mod as Forge does. */
class StartTest {
    @Test
    void startRegistersEverythingInOrder() {
        String report = String.join("\n", Host.start(s -> { }).report());
        assertTrue(report.contains("mod narutominec built: com.example.examplemod.ExampleMod"));
        // Ids 0 to 12 appear in order; the report counts 24 messages, the last being 23.
        assertTrue(report.contains("messages (24): 0 SelectClanPacket, 1 SyncClanPacket, 2 SyncStatsPacket, 3 BuyPointPacket,"
                + " 4 AirPunchPacket, 5 ChargePacket, 6 SyncCombatPacket, 7 ToggleChakraControlPacket, 8 SyncMasteryPacket,"
                + " 9 GuardPacket, 10 GuardAnimPacket, 11 UpgradePotentialPacket, 12 CastSkillPacket"), report);
        assertTrue(report.contains("23 ExtraActionPacket"));
        assertTrue(report.contains("narutominec:rasengan_hand, narutominec:chidori_hand"));
        for (String type : List.of("shadow_clone", "shadow_dummy", "naruto_npc")) {
            // Each mod entity type is reported with an attribute list that begins with max_health.
            assertTrue(report.contains("entity type narutominec:" + type + " attributes: [max_health="), type);
        }
        assertTrue(report.contains("structure types: [narutominec:konoha], piece types: [narutominec:konoha]"));
        assertTrue(report.contains("narutotp") && report.contains("narutoreset") && report.contains("narutokonoha"));
        assertTrue(report.contains("overlays: [narutominec:hud]"));
        // the caps of max health and attack damage were raised to 1.0E9
        assertEquals(5.0E8, Attributes.f_22276_.m_6740_(5.0E8));
        assertEquals(5.0E8, Attributes.f_22281_.m_6740_(5.0E8));
    }
}
