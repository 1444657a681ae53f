/*
 * Exercises the Shadow Clone from cast to expiry. An Uzumaki with the clone unlocked and Chakra
 * Control at level 5 casts it with Left Alt held and hotbar 3. The checks cover the owner, the
 * attack value, the chakra cost, taking its owner's target, ignoring the owner's hits, being
 * dispelled by a second press or by any other hit, following the owner and the 60 s lifetime.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.entity.ShadowClone;
import com.example.examplemod.stats.CombatEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J8: the Shadow Clone. */
class CloneTest {
    /**
     * Lists the ShadowClone entities host.level returns for the box m_82400_(64) gives from the
     * player's m_20191_; the checks below count clones and pick them through this list.
     */
    private static List<ShadowClone> clones(Host host) {
        return host.level.m_45976_(ShadowClone.class, host.player.m_20191_().m_82400_(64));
    }

    @Test
    void clonesAreCastFollowFightAndDispel() {
        Host host = Session.fresh(Session.UZUMAKI);
        host.play("/narutoclone unlock", "/narutocc level 5", "key R", "tick 20", "hold LEFT_ALT");
        assertEquals(List.of("[actionbar] Clone das Sombras!"), host.play("hotbar 3"));
        List<ShadowClone> clones = clones(host);
        assertEquals(1, clones.size());
        ShadowClone clone = clones.get(0);
        assertEquals(host.player, clone.getOwner());
        // The expected value of Attributes.f_22281_ is 10 × 2.7 × 0.5 = 13.5.
        assertEquals(10 * 2.7 * 0.5, clone.m_21133_(Attributes.f_22281_), 1e-9);
        // The cast leaves 90 of the 100 chakra, a cost of 10.
        assertEquals(90, CombatEvents.getChakra(host.player), 0.1);

        // it attacks what its owner hit last
        LivingEntity zombie = (LivingEntity) host.spawn("minecraft:zombie");
        host.play("attack", "tick 10");
        // After the player's attack and 10 ticks, the clone's m_5448_ must be the zombie.
        assertEquals(zombie, clone.m_5448_());
        zombie.m_146870_();
        // its owner's hits do not hurt it
        clone.m_6469_(host.level.m_269111_().m_269075_(host.player), 5);
        // m_6084_ is still true after 5 damage from an owner-sourced source.
        assertTrue(clone.m_6084_());
        assertEquals(List.of("[actionbar] Clones dissipados"), host.play("hotbar 3"));
        assertTrue(clones(host).isEmpty());

        // Each recast comes after a 200-tick wait.
        host.play("tick 200", "hotbar 3");
        ShadowClone second = clones(host).get(0);
        second.m_6469_(host.level.m_269111_().m_269333_((Mob) zombie), 1);
        // Even 1 damage sourced from the zombie ends the second clone.
        assertTrue(!second.m_6084_(), "any other hit dispels it");

        host.play("tick 200", "hotbar 3", "tp 40.5 64 0.5", "tick 60");
        // After the owner moves to x 40.5, 60 ticks must carry the third clone past x 30.
        assertTrue(clones(host).get(0).m_20185_() > 30, "it follows its owner");
        host.play("tick 1200");
        // 1200 ticks are 60 s at 20 ticks a second, and the clone list is empty after them.
        assertTrue(clones(host).isEmpty(), "it lives 60 s");
        host.play("release LEFT_ALT");
    }
}
