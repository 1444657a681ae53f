/*
 * Covers Meditation and Chakra Sense. Meditation is bought from Jiraiya and upgraded on the V
 * screen, which raises the charge multiplier. Chakra Sense is refused until it is bought from
 * Kakashi, is then switched on with N and adds lines to the HUD. A second case checks
 * meditationCost and chargeMultFor against fixed numbers.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.stats.ExtraSkills;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J15: Meditation and Chakra Sense. */
class ExtraSkillsTest {
    @Test
    void meditationAndChakraSenseAreLearnedAndUsed() {
        Host host = Session.fresh(Session.UZUMAKI, "/narutotp 1000", "/narutonpc spawn jiraiya", "use", "click Skills");
        assertEquals(1, ExtraSkills.getMeditation(host.player));
        host.play("key ESCAPE", "key V", "click Habilidades", "click Outras");
        assertEquals(List.of("[actionbar] Meditation subiu para o nível 2"), host.play("click Aprimorar"));
        // Level 2 gives a charge multiplier of 1.5.
        assertEquals(1.5, ExtraSkills.chargeMult(host.player));

        assertEquals(List.of("[actionbar] Você ainda não aprendeu o Chakra Sense"), host.play("key ESCAPE", "key N"));
        host.play("/narutonpc limpar", "/narutotp 300", "/narutonpc spawn kakashi", "use", "click Skills", "key ESCAPE", "tick 20");
        assertEquals(List.of("[actionbar] Chakra Sense ativado"), host.play("key N"));
        host.play("spawn zombie");
        List<String> hud = host.play("hud");
        // With a zombie spawned, a HUD line must start with CHAKRA SENSE (2), count included.
        assertTrue(hud.stream().anyMatch(l -> l.startsWith("[hud] CHAKRA SENSE (2)")), hud.toString());
        // The last HUD line is the 20/20 bar of the aimed being.
        assertEquals("[hud] 20/20", hud.get(hud.size() - 1), "the aimed being's bar");
    }

    @Test
    void meditationCosts() {
        assertEquals(300, ExtraSkills.meditationCost(1));
        assertEquals(400, ExtraSkills.meditationCost(2));
        assertEquals(7000, ExtraSkills.meditationCost(10));
        // The cost is 300 at level 1, 400 at level 2 and 7000 at level 10, and level 11 also
        // returns 7000, so it stops rising at 10.
        assertEquals(7000, ExtraSkills.meditationCost(11));
        // 3.5 at level 10 and 1.5 at level 2 both fit 1 + 0.25 × level.
        assertEquals(3.5, ExtraSkills.chargeMultFor(10));
    }
}
