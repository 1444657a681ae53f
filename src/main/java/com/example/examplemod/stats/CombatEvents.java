package com.example.examplemod.stats;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.clan.ClanData;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.SyncCombatPacket;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Combate baseado em status: barra de POTENCIAL (%), CHAKRA, STAMINA e atributos reais.
 *
 *  - Potencial escala o DANO: dano = (STR * 2.7) * potencial%.
 *  - STAMINA limita golpes: bater gasta STAMINA e ela so regenera
 *    depois de 1 s sem socar.
 *  - Crit baseado em SPD.
 *  - Dano de queda consome chakra. Cla sem chakra: dano de queda reduzido,
 *    sem drenagem.
 */
@Mod.EventBusSubscriber(modid = "narutominec")
public class CombatEvents {

    /**
     * Per-player combat state, kept only in memory: it is dropped on respawn and logout and
     * rebuilt full on the next access.
     */
    private static class CombatState {
        double pct;        // 0..cap (potencial / nivel de charge)
        double chakra;     // 0..maxChakra
        double stamina;    // 0..maxStamina
        int mode;          // 0 nenhum, 1 charge, 2 drain
        long lastPunch;    // tick do ultimo golpe
        long lastHurt = -1000;
    }

    /**
     * Concurrent map keyed by player UUID; entries are created lazily by state() and removed by
     * onRespawn and onLogout.
     */
    private static final Map<UUID, CombatState> STATES = new ConcurrentHashMap<>();

    // UUIDs estaveis para modificadores de atributo (substituiveis, nao empilham).
    private static final UUID HEALTH_ID = UUID.fromString("5f1c2a10-0000-4000-8000-000000000001");
    /**
     * Fixed UUIDs let setModifier find and replace its own modifier each second instead of
     * stacking a new one.
     */
    private static final UUID ARMOR_ID = UUID.fromString("5f1c2a10-0000-4000-8000-000000000002");
    private static final UUID SPEED_ID = UUID.fromString("5f1c2a10-0000-4000-8000-000000000003");
    private static final UUID ATKSPEED_ID = UUID.fromString("5f1c2a10-0000-4000-8000-000000000004");

    // Velocidade base (potencial% por tick, 20 ticks = 1 s)
    private static final double CHARGE_UP_PER_TICK = 0.25;    // 0->100% em ~20 s
    private static final double CHARGE_DOWN_PER_TICK = 0.5;   // drena mais rapido

    // Regeneracao
    private static final double CHAKRA_REGEN_PER_SEC = 0.01;  // 1% da barra maxima/s
    private static final double STAMINA_REGEN_PER_SEC = 0.05; // 5% da barra maxima/s

    // Custos / formulas
    private static final double CHAKRA_PER_FALL_DAMAGE = 7.5;
    private static final double NO_CHAKRA_FALL_FACTOR = 0.375; // sem drenar chakra
    private static final double DAMAGE_PER_STR = 2.7;
    private static final double CRIT_MULTIPLIER = 1.5;
    private static final double REGEN_PER_SEC = 0.03;         // 3% do HP maximo/s
    private static final long REGEN_DELAY_TICKS = 60;         // 3 s sem dano

    // Atributos
    private static final double SPEED_PER_SPD = 0.003;        // +0.3% por SPD acima do base (multiplicativo na velocidade total)
    private static final double MAX_SPEED_BONUS = 1.5;        // teto: +150%
    private static final double ATTACK_SPEED_FACTOR = 0.5;    // % da velocidade de movimento aplicada ao ataque
    private static final double STAMINA_PER_DEF = 20.0;       // STAMINA max = DEF * 20
    // fracao da stamina maxima gasta por soco, escalada pela razao STR/DEF
    private static final double PUNCH_COST_FACTOR  = 0.3; //   quanto maior o numero, menos a barra dura!

    /**
     * A fresh state starts with full chakra and full stamina. Stamina here uses the base DEF, not
     * the form-multiplied one, so the per-tick clamp may lower it right after creation.
     */
    private static CombatState state(ServerPlayer p) {
        return STATES.computeIfAbsent(p.m_20148_(), id -> {
            CombatState s = new CombatState();
            int[] attrs = PlayerStats.getAttributes(p);
            s.chakra = maxChakra(p, attrs);
            // Example: DEF 15 gives 15 * 20 = 300 stamina.
            s.stamina = attrs[2] * STAMINA_PER_DEF; // comeca cheio
            return s;
        });
    }

    /** Atributos efetivos = base * multiplicador da forma ativa. */
    private static double[] effective(ServerPlayer p, int[] attrs) {
        double[] mult = Forms.statMult(p);
        double[] eff = new double[5];
        for (int i = 0; i < 5; i++) {
            eff[i] = attrs[i] * mult[i];
        }
        return eff;
    }

    /**
     * The SEM_CHAKRA clan always gets 0, so its chakra is clamped to 0 every tick. Otherwise, with
     * chakra attribute 12 and a form multiplier of 1.0, the maximum is 120.
     */
    private static double maxChakra(ServerPlayer p, int[] attrs) {
        Clan clan = Clan.fromId(ClanData.get(p));
        if (clan == Clan.SEM_CHAKRA) {
            return 0;
        }
        return attrs[4] * 10.0 * Forms.chakraMaxMult(p);
    }

    // --- API publica (skills e comandos usam estas) ---

    public static void setMode(ServerPlayer p, int mode) {
        // Out-of-range modes are clamped into 0..2 rather than rejected.
        state(p).mode = Math.max(0, Math.min(2, mode));
    }

    public static double getChakra(ServerPlayer p) {
        return state(p).chakra;
    }

    public static double getMaxChakra(ServerPlayer p) {
        return maxChakra(p, PlayerStats.getAttributes(p));
    }

    public static double getStamina(ServerPlayer p) {
        return state(p).stamina;
    }

    public static double getMaxStamina(ServerPlayer p) {
        return effective(p, PlayerStats.getAttributes(p))[2] * STAMINA_PER_DEF;
    }

    /** Gasta chakra se houver; retorna false se insuficiente. */
    public static boolean spendChakra(ServerPlayer p, double amount) {
        CombatState s = state(p);
        // On failure nothing is deducted, unlike spendStamina.
        if (s.chakra < amount) {
            return false;
        }
        s.chakra -= amount;
        return true;
    }

    /** Gasta stamina; se insuficiente, esgota (vira 0) e retorna false (canseira). */
    public static boolean spendStamina(ServerPlayer p, double amount) {
        CombatState s = state(p);
        // Any attempt, even a failed one, restarts the 1 s window that stamina regeneration waits
        // for.
        s.lastPunch = p.m_9236_().m_46467_();
        if (s.stamina < amount) {
            // A failed spend still empties the bar.
            s.stamina = 0;
            return false;
        }
        s.stamina -= amount;
        return true;
    }

    /** Reaplica os atributos ao jogador (vitalidade/defesa/velocidade). */
    public static void refreshAttributes(ServerPlayer p) {
        applyAttributes(p, PlayerStats.getAttributes(p));
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) {
            return;
        }
        // Removal comes before the clan check, so every respawn resets pct, chakra and stamina.
        STATES.remove(p.m_20148_());
        if (!ClanData.has(p)) {
            return; // sem cla nao reaplica atributos/HP
        }

        refreshAttributes(p);
        // The max HP is read after refreshAttributes, so the heal fills the new VIT-based maximum.
        p.m_21153_(p.m_21233_());
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        STATES.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Running only in the END phase keeps this to one pass per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayer p)) {
            return;
        }
        if (!ClanData.has(p)) {
            return;
        }

        CombatState s = state(p);
        int[] attrs = PlayerStats.getAttributes(p);
        double[] eff = effective(p, attrs);
        double maxChak = maxChakra(p, attrs);
        double maxStam = eff[2] * STAMINA_PER_DEF;
        int cap = PlayerStats.potentialCap(PlayerStats.getPotentialLevel(p));

        // --- Barra de potencial/charge (0..cap) ---
        if (s.mode == 1) {
            // Example: Meditation level 4 gives a multiplier of 2.0, so 0.5% per tick and 0 to
            // 100% in 10 s.
            s.pct = Math.min(cap, s.pct + CHARGE_UP_PER_TICK * ExtraSkills.chargeMult(p));
        } else if (s.mode == 2) {
            s.pct = Math.max(0, s.pct - CHARGE_DOWN_PER_TICK);
            // barra zerada: a forma desativa
            if (s.pct <= 0) {
                // This is called on every tick while mode is 2 and pct stays at 0.
                Forms.deactivate(p, "Forma desativada");
            }
        }
        // A higher cap could leave pct above a newly lowered cap; this clamp also covers mode 0,
        // which never moves pct.
        if (s.pct > cap) {
            s.pct = cap; // o cap pode ter diminuido
        }

        // --- Chakra: regen (pausada enquanto algo drena chakra) e clamp ---
        if (!ChakraControl.drainsChakra(p) && !Forms.drainsChakra(p)) {
            // Example: with a 120 maximum, regeneration adds 0.06 per tick, about 1.2 per second.
            s.chakra = Math.min(maxChak, s.chakra + maxChak * CHAKRA_REGEN_PER_SEC / 20.0);
        }
        // This clamp runs even while regeneration is paused, so a lower maximum cuts the stored
        // chakra right away.
        s.chakra = Math.min(s.chakra, maxChak);

        // --- Stamina: regenera se nao socou no ultimo segundo ---
        if (p.m_9236_().m_46467_() - s.lastPunch > 20L) {
            s.stamina = Math.min(maxStam, s.stamina + maxStam * STAMINA_REGEN_PER_SEC / 20.0);
        }
        // A lower form-multiplied DEF shrinks stamina at once.
        s.stamina = Math.min(s.stamina, maxStam);

        // --- Regeneracao passiva de vida (escala com VIT via maxHP; so se nao
        // tomou dano recentemente) ---
        if (p.f_19797_ % 20 == 0 && p.m_6084_() && p.m_21223_() < p.m_21233_()
                && p.m_9236_().m_46467_() - s.lastHurt > REGEN_DELAY_TICKS) {
            // Example: a 40 HP maximum heals 1.2 HP per second once 3 s have passed with no
            // damage.
            p.m_5634_((float) (p.m_21233_() * REGEN_PER_SEC));
        }

        // --- Atributos reais (1 Hz basta) ---
        if (p.f_19797_ % 20 == 0) {
            applyAttributes(p, attrs);
        }

        // --- Sync para a HUD ---
        if (p.f_19797_ % 5 == 0) {
            // The packet goes only to this player, every 5 ticks. maxStam is sent but maxChakra is
            // not.
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p),
                    new SyncCombatPacket(s.pct, s.chakra, s.stamina, maxStam));
        }
    }

    /**
     * This reads the effective values, so an active form changes HP, armor and speed.
     */
    private static void applyAttributes(ServerPlayer p, int[] attrs) {
        double[] eff = effective(p, attrs);

        // Vitalidade -> +2 HP por ponto acima de 10 (HP base preservado em 20)
        setModifier(p, Attributes.f_22276_, HEALTH_ID, "naruto_vit", eff[3] * 2.0 - 20.0,
                AttributeModifier.Operation.ADDITION);

        // Defesa -> armadura (20 => 2.0)
        setModifier(p, Attributes.f_22284_, ARMOR_ID, "naruto_def", (eff[2] - 10.0) * 0.2,
                AttributeModifier.Operation.ADDITION);

        // Velocidade -> % da velocidade de movimento (base) + controle de chakra
        double speedBonus = Math.min(MAX_SPEED_BONUS, Math.max(0, (eff[1] - 10.0) * SPEED_PER_SPD))
                * ChakraControl.speedFactor(p);
        setModifier(p, Attributes.f_22279_, SPEED_ID, "naruto_spd", speedBonus,
                AttributeModifier.Operation.MULTIPLY_BASE);
        // Attack speed gets half the movement bonus: 0.15 becomes +7.5%.
        setModifier(p, Attributes.f_22283_, ATKSPEED_ID, "naruto_spd_atk", speedBonus * ATTACK_SPEED_FACTOR,
                AttributeModifier.Operation.MULTIPLY_BASE); // acompanha (factor da velocidade de movimento)
    }

    private static void setModifier(ServerPlayer p, Attribute attr,
                                    UUID id, String name, double amount, AttributeModifier.Operation op) {
        AttributeInstance inst = p.m_21051_(attr);
        if (inst == null) {
            return;
        }
        AttributeModifier existing = inst.m_22111_(id);
        // Re-adding a modifier with the same amount is skipped, so the 1 Hz refresh does nothing
        // while the stats hold.
        if (existing != null && existing.m_22218_() == amount) {
            return; // sem mudanca
        }
        if (existing != null) {
            // The old modifier must be removed first, because a modifier with the same UUID cannot
            // be added twice.
            inst.m_22120_(id);
        }
        inst.m_22125_(new AttributeModifier(id, name, amount, op));
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        // Marca o ultimo dano (pausa a regeneracao passiva)
        if (event.getEntity() instanceof ServerPlayer hurt && ClanData.has(hurt)) {
            // This runs for every hurt event, including fall damage and damage later cancelled by
            // chakra.
            state(hurt).lastHurt = hurt.m_9236_().m_46467_();
        }

        // Queda: consome chakra e cancela o dano; cla sem chakra: dano reduzido (sem drenar).
        if (event.getEntity() instanceof ServerPlayer victim
                && event.getSource().m_276093_(DamageTypes.f_268671_) && ClanData.has(victim)) {
            Clan clan = Clan.fromId(ClanData.get(victim));
            if (clan == Clan.SEM_CHAKRA) {
                // Example: 8 fall damage becomes 3.
                event.setAmount((float) (event.getAmount() * NO_CHAKRA_FALL_FACTOR));
            } else {
                CombatState s = state(victim);
                // Example: 4 fall damage needs 30 chakra. With 29 or less, all chakra and the
                // potential bar are lost and the full damage goes through.
                double needed = event.getAmount() * CHAKRA_PER_FALL_DAMAGE;
                if (s.chakra >= needed) {
                    s.chakra -= needed;
                    event.setCanceled(true);
                } else {
                    s.chakra = 0; // sem chakra: dano de queda vira vanilla
                    s.pct = 0;
                }
            }
            // Fall damage never reaches the punch logic below.
            return;
        }

        // Socos: dano escalado pelo potencial; crit baseado em SPD.
        if (event.getSource().m_7639_() instanceof ServerPlayer attacker
                && event.getSource().m_7640_() == attacker && ClanData.has(attacker)) {
            CombatState s = state(attacker);
            int[] attrs = PlayerStats.getAttributes(attacker);
            double[] eff = effective(attacker, attrs);

            // Example: STR 20 at 50% potential gives 20 * 2.7 * 0.5 = 27.
            double base = eff[0] * DAMAGE_PER_STR * s.pct / 100.0;
            if (base <= 0) {
                return; // 0% de potencial = dano vanilla
            }

            // STAMINA: cla sem chakra nao gasta stamina ao socar.
            Clan clan = Clan.fromId(ClanData.get(attacker));
            if (clan != Clan.SEM_CHAKRA) {

                // Custo do golpe = PUNCH_COST_FACTOR da stamina maxima, escalado
                // pela forca: ataque mais forte gasta proporcionalmente mais.
                double maxStam = eff[2] * STAMINA_PER_DEF;
                // The cost is capped at the whole bar. Example: STR 20, DEF 15 gives 300 * min(1,
                // 0.4) = 120, which is 2 full punches.
                double cost = maxStam * Math.min(1.0, PUNCH_COST_FACTOR * eff[0] / eff[2]);

                if (s.stamina < cost) {
                    // On a failed punch no stamina is spent and lastPunch is not updated, so
                    // regeneration continues.
                    return; // esgotado: soco sem bonus (canseira)
                }
                s.stamina -= cost; // soco normal: faz o dano base
            }
            s.lastPunch = attacker.m_9236_().m_46467_();

            // Critico 
            double crit = Math.min(0.5, eff[1] / 2000.0);
            if (attacker.m_217043_().m_188500_() < crit) {
                base *= CRIT_MULTIPLIER;
            }
            // The bonus only raises the damage and never lowers the vanilla amount.
            event.setAmount((float) Math.max(event.getAmount(), base));
        }
    }
}
