/*
 * Tests the three Sem Chakra powers, cast with Alt and the hotbar keys, against zombies. tough
 * gives each zombie 500 health, so damage reads as 500 minus health. The last test checks that
 * another clan is refused.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.network.CastSkillPacket;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.stats.CombatEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J9: the Sem Chakra powers. */
class SemChakraPowersTest {
    private static LivingEntity tough(Host host) {
        LivingEntity e = (LivingEntity) host.spawn("minecraft:zombie");
        e.m_21051_(Attributes.f_22276_).m_22100_(500);
        e.m_21153_(500);
        return e;
    }

    @Test
    void heavyPunchSpinningKickAndChargeWithCostsAndCooldowns() {
        Host host = Session.fresh(Session.SEM_CHAKRA, "tick 20", "hold LEFT_ALT");
        LivingEntity front = tough(host);
        // Slot 1 only arms the heavy punch. The attack below lands it for 60 and spends 30% of the
        // 200 stamina, leaving 140.
        assertEquals(List.of("[actionbar] Soco Pesado pronto: acerte um golpe!"), host.play("hotbar 1"));
        host.play("attack");
        assertEquals(500 - 60, front.m_21223_(), 1e-3);
        assertEquals(200 * 0.7, CombatEvents.getStamina(host.player), 1e-6);
        // A second press reports the cooldown left, 5 or 6 seconds.
        assertTrue(host.play("hotbar 1").get(0).matches("\\[actionbar\\] Soco Pesado: aguarde [56] s"));

        host.play("look 90 0");
        LivingEntity side = tough(host);
        // The spinning kick hits both zombies for 30, leaving the side one at 470 and the front
        // one at 500 - 60 - 30 = 410.
        assertEquals(List.of("[actionbar] Chute Giratório!"), host.play("hotbar 2"));
        assertEquals(500 - 30, side.m_21223_(), 1e-3);
        assertEquals(500 - 90, front.m_21223_(), 1e-3);

        side.m_146870_();
        // After 60 ticks the player faces +Z from the origin, with the front zombie 3 blocks
        // ahead. The charge costs 35% of 200 = 70 stamina and lands 50 more damage, for 90 + 50 =
        // 140 in all.
        host.play("tick 60", "look 0 0", "tp 0.5 64 0.5");
        front.m_6021_(0.5, 64, 3.5);
        double stamina = CombatEvents.getStamina(host.player);
        assertEquals(List.of("[actionbar] Investida!"), host.play("hotbar 3"));
        assertEquals(200 * 0.35, stamina - CombatEvents.getStamina(host.player), 1e-6);
        host.play("tick 10");
        assertEquals(500 - 140, front.m_21223_(), 1e-3);
        host.play("release LEFT_ALT");
    }

    @Test
    void otherClansAreRefused() {
        Host host = Session.fresh(Session.UZUMAKI);
        assertEquals(List.of("[actionbar] Esses poderes são do clã Sem Chakra"),
                Session.told(() -> ModNetwork.CHANNEL.sendToServer(new CastSkillPacket(4))));
    }
}
