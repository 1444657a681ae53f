/*
 * Tests slot assignment through the Slot button and each clan's default slots, where 0 marks an
 * empty slot.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.stats.SkillSlots;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J10: the skill slots. */
class SkillSlotsTest {
    @Test
    void slotButtonMovesAnUnlockedSkillAndSwaps() {
        Host host = Session.fresh(Session.UZUMAKI);
        assertArrayEquals(new int[]{1, 2, 3, 0}, SkillSlots.get(host.player));
        host.play("/narutojutsu rasengan unlock", "tick 20", "key V", "click Habilidades");
        List<String> screen = host.play("screen");
        assertTrue(screen.containsAll(List.of("  [button] Slot: 1", "  [button] Slot: 2 (inactive)")), screen.toString());
        host.play("click Slot");
        assertArrayEquals(new int[]{2, 1, 3, 0}, SkillSlots.get(host.player));
        // Each click moves skill 1 one slot on, swapping with what was there: {2,3,1,0}, then
        // {2,3,0,1}, then off the bar, giving {2,3,0,0}.
        host.play("click Slot", "click Slot", "click Slot");
        assertArrayEquals(new int[]{2, 3, 0, 0}, SkillSlots.get(host.player));
        host.play("key ESCAPE", "hold LEFT_ALT", "tick");
        // With Alt held, slot 1 now shows Chidori and slot 4 shows Vazio.
        assertTrue(host.play("hud").containsAll(List.of("[hud] 1", "[hud] Chidori", "[hud] 4", "[hud] Vazio")));
        host.play("release LEFT_ALT");
    }

    @Test
    void semChakraDefaultsToThePowers() {
        Host host = Session.fresh(Session.SEM_CHAKRA);
        // Sem Chakra starts with its powers 4, 5 and 6.
        assertArrayEquals(new int[]{4, 5, 6, 0}, SkillSlots.get(host.player));
    }
}
