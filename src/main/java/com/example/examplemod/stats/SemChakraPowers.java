/*
 * Runs three powers that only the Sem Chakra clan can use, selected by skill id. Each cast checks
 * clan, cooldown and stamina in that order. Heavy arms a timed charge that onHurt consumes on the
 * attacker's next direct hit. Spin hits every valid entity around the player at once. Rush
 * launches the player, and onTick looks each tick for a target ahead until the dash window closes.
 * Per-player state is kept in UUID-keyed maps. Charges and dashes are cleared on death, respawn
 * and logout, but cooldowns are dropped only on logout.
 */
package com.example.examplemod.stats;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.clan.ClanData;
import com.example.examplemod.entity.NarutoNpc;
import com.example.examplemod.entity.ShadowClone;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Os 3 poderes EXCLUSIVOS do clã Sem Chakra.
// Cada um tem custo de stamina e cooldown próprios.
@Mod.EventBusSubscriber(modid = "narutominec")
public class SemChakraPowers {
    /**
     * A skill id maps to an array index as skill - HEAVY: HEAVY 4 is index 0, SPIN 5 is 1 and RUSH
     * 6 is 2. NAMES, DAMAGE_PER_STR, STAMINA_COST and COOLDOWN_SECONDS all use this indexing.
     */
    public static final int HEAVY = 4, SPIN = 5, RUSH = 6; // ids de skill; índice = skill - HEAVY
    public static final String[] NAMES = {"Soco Pesado", "Chute Giratório", "Investida"};
    // dano base = DAMAGE_PER_STR[i] × strength
    public static final double[] DAMAGE_PER_STR = {6D, 3D, 5D};
    /**
     * These are fractions of maximum stamina, so the cost scales with the player's pool. With 100
     * max stamina, Spin costs 40.
     */
    public static final double[] STAMINA_COST = {0.30, 0.40, 0.35};
    /**
     * Values are in seconds; cast multiplies them by 20 to store the ready tick.
     */
    public static final int[] COOLDOWN_SECONDS = {6, 10, 8};

    private static final double SPIN_RADIUS = 4.0;
    /**
     * onHurt ignores a Heavy charge once the game time passes cast time plus 200 ticks.
     */
    private static final long HEAVY_READY_TICKS = 200L; // 10 s pra acertar o alvo
    /**
     * onTick looks for a Rush target for at most 12 ticks after the cast.
     */
    private static final long RUSH_DASH_TICKS = 12L;
    private static final double RUSH_SPEED = 1.7;
    private static final double KNOCKBACK = 1.4;

    /**
     * Holds the game tick at which each player's armed Heavy charge expires. The entry is removed
     * by the next qualifying hit or by clear.
     */
    private static final Map<UUID, Long> HEAVY_READY = new ConcurrentHashMap<>();
    /**
     * Holds the game tick at which each player's Rush window ends.
     */
    private static final Map<UUID, Long> RUSH_ENDS = new ConcurrentHashMap<>();
    /**
     * Holds, per player, the tick at which each power is usable again, using the skill - HEAVY
     * index. The array is created on first cast.
     */
    private static final Map<UUID, long[]> COOLDOWNS = new ConcurrentHashMap<>();
    /**
     * This is one static flag shared by everyone, not per player. It is true only while strike's
     * damage call runs.
     */
    private static boolean inPower = false;

    private static void msg(ServerPlayer p, String s) {
        p.m_5661_(Component.m_237113_(s), true);
    }

    /**
     * Index 0 of the attributes (STR) is multiplied by the first Forms multiplier.
     */
    private static double strength(ServerPlayer p) {
        return PlayerStats.getAttributes(p)[0] * Forms.statMult(p)[0];
    }

    /**
     * The check excludes the caster, the caster's own ShadowClones, armor stands and non-hostile
     * NarutoNpcs. It also excludes entities that fail m_6084_ or pass m_5833_.
     */
    private static boolean valid(ServerPlayer p, LivingEntity e) {
        if (e == p || !e.m_6084_() || e.m_5833_() || e instanceof ArmorStand) return false;
        if (e instanceof ShadowClone c && p.m_20148_().equals(c.getOwnerUUID())) return false;
        if (e instanceof NarutoNpc n && !n.getNpcType().hostile) return false;
        return true;
    }

    private static void push(ServerPlayer p, LivingEntity target, double force) {
        Vec3 d = target.m_20182_().m_82546_(p.m_20182_());
        d = new Vec3(d.f_82479_, 0, d.f_82481_);
        // When the target sits almost exactly on the player, the horizontal offset is near zero.
        // The code falls back to +Z instead of normalizing a near-zero vector.
        d = d.m_82556_() > 1.0e-4 ? d.m_82541_() : new Vec3(0, 0, 1);
        target.m_20334_(d.f_82479_ * force, 0.4, d.f_82481_ * force);
        target.f_19864_ = true;
    }

    private static void strike(ServerPlayer p, LivingEntity target, double damage, double force) {
        // The flag is reset in finally so an exception cannot leave it stuck true. If it stuck,
        // onHurt would skip every Heavy charge on the server.
        inPower = true;
        try {
            target.m_6469_(p.m_9236_().m_269111_().m_269075_(p), (float) damage);
        } finally {
            inPower = false;
        }
        push(p, target, force);
    }

    private static void sound(ServerPlayer p, SoundEvent s, float pitch) {
        p.m_284548_().m_5594_(null, p.m_20183_(), s, SoundSource.PLAYERS, 1.0F, pitch);
    }

    // ativação (servidor)
    public static void cast(ServerPlayer p, int skill) {
        // A player with no clan gets no message. Only members of a different clan are told the
        // powers belong to Sem Chakra.
        if (!ClanData.has(p)) return;
        if (Clan.fromId(ClanData.get(p)) != Clan.SEM_CHAKRA) {
            msg(p, "Esses poderes são do clã Sem Chakra");
            return;
        }
        int i = skill - HEAVY;
        if (i < 0 || i > 2) return;
        long now = p.m_9236_().m_46467_();
        long[] cd = COOLDOWNS.computeIfAbsent(p.m_20148_(), k -> new long[3]);
        if (now < cd[i]) {
            // Remaining time rounds up to whole seconds. For example, 25 ticks left gives 25/20+1
            // = 2 s, and 5 ticks left gives 1 s.
            msg(p, NAMES[i] + ": aguarde " + ((cd[i] - now) / 20 + 1) + " s");
            return;
        }
        double cost = CombatEvents.getMaxStamina(p) * STAMINA_COST[i];
        if (CombatEvents.getStamina(p) < cost) {
            msg(p, "Stamina insuficiente para o " + NAMES[i]);
            return;
        }
        // Stamina and cooldown are charged before the effect. For Heavy this happens when the
        // charge is armed, so a charge that expires unused still costs both.
        CombatEvents.spendStamina(p, cost);
        cd[i] = now + COOLDOWN_SECONDS[i] * 20L;

        if (skill == HEAVY) {
            // acumula: o PRÓXIMO golpe acerta com força total
            HEAVY_READY.put(p.m_20148_(), now + HEAVY_READY_TICKS);
            msg(p, "Soco Pesado pronto: acerte um golpe!");
        } else if (skill == SPIN) {
            spin(p);
        } else { // RUSH: investida em linha reta
            Vec3 look = p.m_20154_();
            Vec3 dir = new Vec3(look.f_82479_, 0, look.f_82481_);
            // The dash uses the look direction flattened to horizontal, with the same +Z fallback
            // as push.
            dir = dir.m_82556_() > 1.0e-4 ? dir.m_82541_() : new Vec3(0, 0, 1);
            p.m_20334_(dir.f_82479_ * RUSH_SPEED, 0.1, dir.f_82481_ * RUSH_SPEED);
            p.f_19864_ = true;
            RUSH_ENDS.put(p.m_20148_(), now + RUSH_DASH_TICKS);
            msg(p, "Investida!");
        }
    }

    // ===== CHUTE GIRATÓRIO =====
    private static void spin(ServerPlayer p) {
        ServerLevel level = p.m_284548_();
        // The damage is strength times 3. For example, STR 100 with a multiplier of 1 gives 300 to
        // each target.
        double damage = strength(p) * DAMAGE_PER_STR[SPIN - HEAVY];
        // The box extends 4 blocks horizontally and 1 block vertically beyond the player's
        // bounding box. The area is square, not a circle of radius 4.
        List<LivingEntity> list = level.m_6443_(LivingEntity.class,
                p.m_20191_().m_82377_(SPIN_RADIUS, 1.0, SPIN_RADIUS), e -> valid(p, e));
        for (LivingEntity l : list) strike(p, l, damage, KNOCKBACK);
        level.m_8767_(ParticleTypes.f_123766_, p.m_20185_(), p.m_20186_() + 1, p.m_20189_(),
                10, 1.5, 0.2, 1.5, 0);
        sound(p, SoundEvents.f_12317_, 0.8F);
        msg(p, "Chute Giratório!");
    }

    // ===== SOCO PESADO: o próximo golpe acerta com força total =====
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onHurt(LivingHurtEvent event) {
        // Hits dealt by the powers themselves are skipped, so Spin or Rush do not use up an armed
        // Heavy charge.
        if (inPower) return;
        if (!(event.getSource().m_7639_() instanceof ServerPlayer attacker)) return;
        if (event.getSource().m_7640_() != attacker) return; // ataque à distância de outra fonte é ignorado
        // The charge is removed before the expiry check. The next direct hit therefore discards an
        // expired charge as well as a live one.
        Long until = HEAVY_READY.remove(attacker.m_20148_()); // consome
        if (until == null || attacker.m_9236_().m_46467_() > until) return;
        // dano forte: o maior entre o ataque atual e o soco pesado
        double damage = strength(attacker) * DAMAGE_PER_STR[HEAVY - HEAVY];
        event.setAmount((float) Math.max(event.getAmount(), damage));
        push(attacker, event.getEntity(), KNOCKBACK + 0.4);
        ServerLevel level = attacker.m_284548_();
        LivingEntity t = event.getEntity();
        level.m_8767_(ParticleTypes.f_123813_, t.m_20185_(), t.m_20186_() + 1, t.m_20189_(), 1, 0, 0, 0, 0);
        sound(attacker, SoundEvents.f_11913_, 1.4F);
    }

    // ===== INVESTIDA: corre até bater num alvo =====
    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, and only for server players, so each dash is checked once
        // per tick on the server.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer p)) return;
        Long ends = RUSH_ENDS.get(p.m_20148_());
        if (ends == null) return;
        if (p.m_9236_().m_46467_() > ends) {
            RUSH_ENDS.remove(p.m_20148_());
            return;
        }
        ServerLevel level = p.m_284548_();
        level.m_8767_(ParticleTypes.f_123796_, p.m_20185_(), p.m_20186_() + 0.2, p.m_20189_(),
                3, 0.2, 0.05, 0.2, 0.01);
        Vec3 look = p.m_20154_();
        List<LivingEntity> near = level.m_6443_(LivingEntity.class,
                p.m_20191_().m_82377_(1.4, 0.5, 1.4), e -> valid(p, e));
        for (LivingEntity l : near) {
            Vec3 to = l.m_20182_().m_82546_(p.m_20182_());
            // A negative dot product of the horizontal offset with the look vector means the
            // entity is behind the player, so it is skipped.
            if (to.f_82479_ * look.f_82479_ + to.f_82481_ * look.f_82481_ < 0) continue;
            // The window is removed before striking, so each Rush hits at most one target; the
            // return below stops the loop.
            RUSH_ENDS.remove(p.m_20148_());
            strike(p, l, strength(p) * DAMAGE_PER_STR[RUSH - HEAVY], KNOCKBACK + 0.2);
            level.m_8767_(ParticleTypes.f_123813_, l.m_20185_(), l.m_20186_() + 1, l.m_20189_(), 1, 0, 0, 0, 0);
            sound(p, SoundEvents.f_12316_, 0.7F);
            return;
        }
    }

    /**
     * Clears only charges and dashes. Cooldowns stay in place so dying does not reset them.
     */
    private static void clear(UUID id) {
        HEAVY_READY.remove(id);
        RUSH_ENDS.remove(id);
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) clear(p.m_20148_());
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        clear(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        clear(event.getEntity().m_20148_());
        // Cooldowns are removed only here, when the player logs out.
        COOLDOWNS.remove(event.getEntity().m_20148_());
    }
}
