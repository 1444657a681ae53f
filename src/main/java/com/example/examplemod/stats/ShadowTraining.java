package com.example.examplemod.stats;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.ShadowDummy;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/**
 * Duelo de sombra: o jogador invoca uma Sombra com os proprios atributos e a derrota para ganhar TP;
 * a recompensa cresce com a vida que resta ao original quando a Sombra cai.
 */
public class ShadowTraining {

    // multiplicador de recompensa em TP, pela fracao de vida que sobrou ao vencer o clone
    public static final double MIN_MULT = 3.0;
    public static final double MAX_MULT = 8.0;

    // intervalo minimo entre inicios de treino (200 ticks, ~10 s)
    private static final long COOLDOWN_TICKS = 200L;
    // ataque da Sombra por ponto de forca
    private static final double DAMAGE_PER_STR = 2.7;

    /**
     * Keyed by player UUID and never pruned; holds the game time at which the next start is
     * allowed.
     */
    private static final Map<UUID, Long> NEXT_START = new ConcurrentHashMap<>();

    private static void msg(ServerPlayer p, String s) {
        p.m_5661_(Component.m_237113_(s), true);
    }

    /** Sombras deste jogador num raio de 128 blocos. */
    public static List<ShadowDummy> dummiesOf(ServerPlayer p) {
        return p.m_9236_().m_6443_(ShadowDummy.class, p.m_20191_().m_82400_(128),
                d -> p.m_20148_().equals(d.getOwnerUUID()));
    }

    private static void setBase(ShadowDummy d, Attribute a, double v) {
        AttributeInstance inst = d.m_21051_(a);
        if (inst != null) inst.m_22100_(v);
    }

    /** Invoca (ou cancela/aborta) o duelo de sombra do jogador. */
    public static void toggle(ServerPlayer p) {
        // Players without a clan cannot start or cancel a duel.
        if (!ClanData.has(p)) return;

        // sombra ja existe -> aborta o treino (sem recompensa)
        List<ShadowDummy> ds = dummiesOf(p);
        // A second toggle while any Shadow of this player is nearby ends the duel with no TP and
        // without touching the cooldown.
        if (!ds.isEmpty()) {
            for (ShadowDummy d : ds) d.dispel();
            msg(p, "Treino cancelado");
            return;
        }

        long now = p.m_9236_().m_46467_();
        Long next = NEXT_START.get(p.m_20148_());
        if (next != null && now < next) {
            msg(p, "Aguarde um pouco para treinar de novo");
            return;
        }

        ServerLevel sl = p.m_284548_();
        ShadowDummy sombra = ModEntities.SHADOW_DUMMY.m_20615_(sl);
        if (sombra == null) return;

        int[] a = PlayerStats.getAttributes(p);
        int cap = PlayerStats.potentialCap(PlayerStats.getPotentialLevel(p));   // mesma escala do original

        // espelha os atributos do original
        setBase(sombra, Attributes.f_22276_, p.m_21233_());
        // Attack scales with the first attribute and the potential cap as a percent; e.g. 10
        // strength at cap 100 gives 27, and it never drops below 1 so the Shadow always hurts.
        setBase(sombra, Attributes.f_22281_, Math.max(1.0, a[0] * DAMAGE_PER_STR * cap / 100.0));
        setBase(sombra, Attributes.f_22284_, p.m_21230_());
        // Max health was just mirrored, so heal to the new maximum or the Shadow starts at its
        // default health.
        sombra.m_21153_(sombra.m_21233_());

        // spawna ~4 blocos a frente
        Vec3 look = p.m_20154_();
        Vec3 dir = new Vec3(look.f_82479_, 0, look.f_82481_);
        // A near-vertical look leaves almost no horizontal part to normalize; fall back to +Z so
        // the spawn point is still 4 blocks off.
        dir = dir.m_82556_() > 1.0E-4 ? dir.m_82541_() : new Vec3(0, 0, 1);
        // Yaw plus 180 makes the Shadow face back toward the player.
        sombra.m_7678_(p.m_20185_() + dir.f_82479_ * 4, p.m_20186_(), p.m_20189_() + dir.f_82481_ * 4,
                p.m_146908_() + 180F, 0F);
        sombra.setOwner(p.m_20148_());
        sombra.m_6593_(Component.m_237113_("Sombra de " + p.m_7755_().getString()));
        sombra.m_20340_(true);
        sl.m_7967_(sombra);
        sl.m_8767_(ParticleTypes.f_123762_, sombra.m_20185_(), sombra.m_20186_() + 1, sombra.m_20189_(), 20, 0.3, 0.5, 0.3, 0.02);

        // The cooldown is only stamped after a successful spawn, so an early return above never
        // blocks the next attempt.
        NEXT_START.put(p.m_20148_(), now + COOLDOWN_TICKS);
        msg(p, "Derrote a sua sombra! Segure C para carregar poder");
    }

    /** Recompensa ao vencer o clone: TP = fixo da forca x multiplicador pela vida restante do original. */
    public static void reward(ServerPlayer p) {
        // Clamped to 0..1 so absorption or odd health values cannot push the multiplier outside
        // 3x..8x.
        double hpFrac = Math.max(0, Math.min(1, p.m_21223_() / p.m_21233_()));
        double mult = MIN_MULT + (MAX_MULT - MIN_MULT) * hpFrac;          // 3x ate 8x
        long fixo = PlayerStats.pointCost(PlayerStats.pointsSpent(PlayerStats.getAttributes(p)));
        // Rounded and floored at 1, so a player with no points spent still gets 1 TP; e.g. base 20
        // at half health gives 20 x 5.5 = 110.
        long tp = Math.max(1, Math.round(fixo * mult));
        PlayerStats.addTp(p, tp);
        p.m_284548_().m_8767_(ParticleTypes.f_123748_, p.m_20185_(), p.m_20186_() + 1, p.m_20189_(),
                15, 0.5, 0.5, 0.5, 0.0);
        msg(p, "Você derrotou a sua sombra! +" + tp + " TP");
    }
}
