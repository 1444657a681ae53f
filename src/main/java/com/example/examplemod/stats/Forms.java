/*
 * Tracks each player's clan form: levels bought with TP, and mastery stored in the player's
 * persisted NBT, plus an in-memory map of which form is switched on. toggle and upgrade change
 * that state, refresh the player's attributes so statMult, jutsuDamageMult and chakraMaxMult
 * apply, and call sync. sync sends the form, level, mastery, progress fraction and active flag to
 * the player and to everyone tracking them. The per-tick handler drains stamina for Juventude or
 * chakra for the other forms, switches the form off when the pool runs out, and advances mastery.
 * Lifecycle events clear the active form, and operator commands set or wipe the stored data.
 */
package com.example.examplemod.stats;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.clan.ClanData;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.SyncFormsPacket;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Form system: form levels 1..3 are bought with TP (Taijutsu Points), and
 * mastery 1..5 is gained while the form is active.
 */
@Mod.EventBusSubscriber(modid = "narutominec")
public class Forms {

    /**
     * getLevel clamps stored levels to this, and it also bounds the cost table and the admin level
     * argument.
     */
    public static final int MAX_FORM_LEVEL = 3;
    /**
     * Progress stops counting at this mastery, and the drain formulas map mastery 1..MAX_MASTERY
     * to k = 0..1.
     */
    public static final int MAX_MASTERY = 5;

    /** TP cost for form levels 1, 2 and 3. */
    private static final long[] COSTS = {2000, 6000, 12000};

    /** TP cost for unlocking the Juventude form. */
    public static final long JUVENTUDE_COST = 15000;

    /**
     * Fraction of max stamina spent per second in Juventude; onTick spends a twentieth of it each
     * tick, e.g. 2% of 200 stamina is 4 per second, 0.2 per tick.
     */
    private static final double JUVENTUDE_DRAIN_PER_SEC = 0.02;

    /** Seconds from mastery 1 to 2; each further mastery level doubles it. */
    private static final double MASTERY_BASE_SECONDS = 240.0;
    /**
     * The Sharingan per-cycle cost is spread over this many seconds, the same 240 s (4 min) that
     * costText prints.
     */
    private static final double CYCLE_SECONDS = MASTERY_BASE_SECONDS;

    /** Sharingan drain ramp: 50% -> 5% of max chakra per cycle across mastery 1..5. */
    private static final double SHARINGAN_COST_START = 0.50;
    /**
     * Interpolated linearly by mastery: mastery 1 gives 0.50, mastery 2 gives 0.3875, mastery 5
     * gives 0.05.
     */
    private static final double SHARINGAN_COST_END = 0.05;

    /** Byakugan: 25% of max chakra every 4..6 minutes across mastery 1..5. */
    private static final double BYAKUGAN_COST = 0.25;
    /**
     * Interpolated the same way, so mastery 3 spreads the Byakugan cost over 5.0 minutes.
     */
    private static final double BYAKUGAN_MINUTES_START = 4.0;
    private static final double BYAKUGAN_MINUTES_END = 6.0;

    /** Chakra Max multiplier while the Byakugan is active. */
    private static final double BYAKUGAN_CHAKRA_MULT = 1.2;

    /**
     * Multipliers for the first four stat slots, one row per level.
     */
    private static final double[][] SHARINGAN_STATS = {
            {1.0, 1.2, 1.4, 1.0},
            {1.0, 1.4, 1.8, 1.0},
            {1.0, 1.6, 2.0, 1.0},
    };
    /** Jutsu damage bonus per Sharingan level. */
    private static final double[] SHARINGAN_JUTSU = {1.20, 1.30, 1.40};

    /**
     * Same layout as SHARINGAN_STATS; statMult and statMultFor take this table for any form that
     * is neither Sharingan nor Juventude.
     */
    private static final double[][] BYAKUGAN_STATS = {
            {1.2, 1.0, 1.4, 1.0},
            {1.5, 1.0, 1.8, 1.0},
            {1.6, 1.0, 2.2, 1.0},
    };

    /**
     * Compound under the player's persisted tag, holding one sub-compound per form keyed by
     * FormType.key, each with level, mastery and progress.
     */
    private static final String KEY = "narutominec_forms";

    /** Active form per player (memory only): cleared on login/death/logout/respawn. */
    private static final Map<UUID, FormType> ACTIVE = new ConcurrentHashMap<>();

    // ---------- persistence ----------

    private static CompoundTag persisted(Player p) {
        CompoundTag data = p.getPersistentData();
        // The tag is created on first access, so callers always get a writable compound.
        if (!data.m_128425_(Player.PERSISTED_NBT_TAG, Tag.TAG_COMPOUND)) data.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        return data.m_128469_(Player.PERSISTED_NBT_TAG);
    }

    /**
     * Creates the KEY compound and the form's compound when absent, so even read-only queries
     * write empty tags into the player's data; writes to the returned compound land in that data.
     */
    private static CompoundTag root(Player p, FormType t) {
        CompoundTag persisted = persisted(p);
        if (!persisted.m_128425_(KEY, Tag.TAG_COMPOUND)) persisted.m_128365_(KEY, new CompoundTag());
        CompoundTag all = persisted.m_128469_(KEY);
        if (!all.m_128425_(t.key, Tag.TAG_COMPOUND)) all.m_128365_(t.key, new CompoundTag());
        return all.m_128469_(t.key);
    }

    // ---------- queries ----------

    public static FormType formOf(Player p) {
        // Null when the player has no clan; callers treat a null result as "no form".
        return ClanData.has(p) ? FormType.forClan(Clan.fromId(ClanData.get(p))) : null;
    }

    public static int maxLevel(FormType t) {
        // Juventude is a single unlock, so its level tops out at 1.
        return t == FormType.JUVENTUDE ? 1 : MAX_FORM_LEVEL;
    }

    public static int getLevel(Player p, FormType t) {
        // Any stored value is clamped into 0..maxLevel, where 0 means the form is not unlocked.
        return Math.max(0, Math.min(maxLevel(t), root(p, t).m_128451_("level")));
    }

    public static int getMastery(Player p, FormType t) {
        // Clamped to at least 1, so a form that was never unlocked still reports mastery 1.
        return Math.max(1, Math.min(MAX_MASTERY, root(p, t).m_128451_("mastery")));
    }

    public static FormType getActive(Player p) {
        return ACTIVE.get(p.m_20148_());
    }

    public static boolean drainsChakra(Player p) {
        return ACTIVE.containsKey(p.m_20148_());
    }

    // ---------- action bar feedback ----------

    private static void msg(ServerPlayer p, String text) {
        p.m_5661_(Component.m_237113_(text), true);
    }

    // ---------- costs ----------

    public static long cost(FormType t, int level) {
        if (t == FormType.JUVENTUDE) return JUVENTUDE_COST;
        // The level is clamped to 1..3 before indexing, so the array index stays in range; e.g.
        // cost(SHARINGAN, 2) is COSTS[1] = 6000. Juventude ignores the level.
        return COSTS[Math.max(1, Math.min(MAX_FORM_LEVEL, level)) - 1];
    }

    /** Side missions not yet completed (only required for the Juventude upgrade). */
    public static int sideMissing(Player p) {
        int missing = 0;
        // Counts each id in MissionInfo.SIDE that Missions.isDone reports unfinished; zero means
        // every side mission is done.
        for (int id : MissionInfo.SIDE)
            if (!Missions.isDone(p, id)) missing++;
        return missing;
    }

    // ---------- effects ----------

    /** Variants that depend only on the form and level, not on a player. */
    public static double jutsuMultFor(FormType t, int level) {
        // Level 0 or any other form gives 1.0, and levels above 3 are capped; e.g. level 2 gives
        // SHARINGAN_JUTSU[1] = 1.30.
        return (t == FormType.SHARINGAN && level >= 1) ? SHARINGAN_JUTSU[Math.min(level, MAX_FORM_LEVEL) - 1] : 1.0;
    }

    public static double chakraMultFor(FormType t) {
        return t == FormType.BYAKUGAN ? BYAKUGAN_CHAKRA_MULT : 1.0;
    }

    public static String costText(FormType t, int mastery) {
        if (t == FormType.JUVENTUDE)
            return Math.round(JUVENTUDE_DRAIN_PER_SEC * 100) + "% da stamina por segundo";
        // k maps mastery 1..5 to 0..1. For example, mastery 2 gives k = 0.25, so Sharingan shows
        // round(38.75) = 39%.
        double k = (mastery - 1) / (double) (MAX_MASTERY - 1);
        if (t == FormType.SHARINGAN) {
            double c = SHARINGAN_COST_START + (SHARINGAN_COST_END - SHARINGAN_COST_START) * k;
            return Math.round(c * 100) + "% do chakra a cada 4 min";
        }
        double minutes = BYAKUGAN_MINUTES_START + (BYAKUGAN_MINUTES_END - BYAKUGAN_MINUTES_START) * k;
        return Math.round(BYAKUGAN_COST * 100) + "% do chakra a cada "
                + String.format("%.1f", minutes) + " min";
    }

    /**
     * Turns the per-cycle cost into a fraction of max chakra per second. Sharingan at mastery 1
     * gives 0.50 / 240 ≈ 0.00208, and Byakugan gives 0.25 / 240 at mastery 1 and 0.25 / 360 at
     * mastery 5. Any form other than Sharingan takes the Byakugan branch.
     */
    private static double drainPerSecond(FormType t, int mastery) {
        double k = (mastery - 1) / (double) (MAX_MASTERY - 1);
        if (t == FormType.SHARINGAN) {
            double c = SHARINGAN_COST_START + (SHARINGAN_COST_END - SHARINGAN_COST_START) * k;
            return c / CYCLE_SECONDS;
        }
        double minutes = BYAKUGAN_MINUTES_START + (BYAKUGAN_MINUTES_END - BYAKUGAN_MINUTES_START) * k;
        return BYAKUGAN_COST / (minutes * 60.0);
    }

    private static double masterySeconds(int mastery) {
        // Seconds needed to leave this mastery: 240, 480, 960 and 1920 for masteries 1..4, which
        // is an hour of active time from 1 to 5.
        return MASTERY_BASE_SECONDS * Math.pow(2, mastery - 1);
    }

    /** Stat multipliers of the active form (five slots; all 1 when no form is active). */
    public static double[] statMult(Player p) {
        // Slot 4 stays 1 for Sharingan and Byakugan; only Juventude changes it.
        double[] m = {1, 1, 1, 1, 1};
        FormType t = getActive(p);
        if (t == null) return m;
        if (t == FormType.JUVENTUDE) return new double[] {2, 2, 2, 2, 2};
        // A level of 0 is raised to 1 so the row index stays valid; getLevel already caps it at 3.
        int lvl = Math.max(1, getLevel(p, t));
        double[] row = (t == FormType.SHARINGAN ? SHARINGAN_STATS : BYAKUGAN_STATS)[lvl - 1];
        m[0] = row[0]; m[1] = row[1]; m[2] = row[2]; m[3] = row[3];
        return m;
    }

    public static double jutsuDamageMult(Player p) {
        FormType t = getActive(p);
        return t == null ? 1.0 : jutsuMultFor(t, getLevel(p, t));
    }

    public static double chakraMaxMult(Player p) {
        FormType t = getActive(p);
        return t == null ? 1.0 : chakraMultFor(t);
    }

    // ---------- toggle ----------

    public static void toggle(ServerPlayer p) {
        if (!ClanData.has(p)) return;
        FormType t = formOf(p);
        if (t == null) { msg(p, "Seu clã não tem forma"); return; }
        // The active check comes before the unlock and chakra checks, so toggling always lets the
        // player leave a running form.
        if (isActive(p)) {
            deactivate(p, t.displayName + " desativada");
            return;
        }
        if (getLevel(p, t) < 1) { msg(p, "Você ainda não desbloqueou: " + t.displayName); return; }
        // Forms other than Juventude need more than 2% of max chakra to start, e.g. more than 20
        // out of 1000; Juventude runs on stamina and skips this check.
        if (t != FormType.JUVENTUDE && CombatEvents.getChakra(p) <= CombatEvents.getMaxChakra(p) * 0.02) {
            msg(p, "Chakra insuficiente para o " + t.displayName);
            return;
        }
        // The form enters ACTIVE before refreshAttributes runs, so statMult, jutsuDamageMult and
        // chakraMaxMult already report its multipliers during the refresh.
        ACTIVE.put(p.m_20148_(), t);
        CombatEvents.refreshAttributes(p);
        msg(p, t.displayName + " ativada");
        sync(p);
    }

    public static boolean isActive(Player p) {
        return ACTIVE.containsKey(p.m_20148_());
    }

    public static void deactivate(ServerPlayer p, String text) {
        // For a player with no active form nothing happens: no refresh, message or sync. A null
        // text switches the form off silently.
        if (ACTIVE.remove(p.m_20148_()) == null) return;
        CombatEvents.refreshAttributes(p);
        if (text != null) msg(p, text);
        sync(p);
    }

    // ---------- upgrade (TP) ----------

    public static void upgrade(ServerPlayer p) {
        FormType t = formOf(p);
        if (t == null) return;
        int lvl = getLevel(p, t);
        if (lvl >= maxLevel(t)) { msg(p, t.displayName + " já está no nível máximo"); return; }
        if (t == FormType.JUVENTUDE) {
            // Juventude also requires every side mission, and the player is told how many remain.
            int missing = sideMissing(p);
            if (missing > 0) { msg(p, "Conclua todas as missões secundárias (faltam " + missing + ")"); return; }
        }
        // Price of the next level, e.g. going from level 1 to 2 costs cost(t, 2) = 6000 TP; the TP
        // is deducted before the level is written.
        long cost = cost(t, lvl + 1);
        long tp = PlayerStats.getTp(p);
        if (tp < cost) { msg(p, "TP insuficiente: precisa de " + cost); return; }
        PlayerStats.setTp(p, tp - cost);
        CompoundTag r = root(p, t);
        r.m_128405_("level", lvl + 1);
        // The first unlock also sets mastery to 1, so drain and progress start from the bottom of
        // the curve.
        if (r.m_128451_("mastery") < 1) r.m_128405_("mastery", 1);
        PlayerStats.sync(p); // show the TP spent
        CombatEvents.refreshAttributes(p);
        msg(p, t.displayName + (lvl == 0 ? " desbloqueada" : " subiu para o nível " + (lvl + 1)));
        sync(p);
    }

    // ---------- tick ----------

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Acts once per tick in the END phase, and only for server-side players.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer p)) return;
        // Clanless players with no active form are skipped; a clanless player whose form is still
        // active reaches the stale check below.
        if (!ClanData.has(p) && !isActive(p)) return;

        FormType t = ACTIVE.get(p.m_20148_());
        if (t != null) {
            // If the clan changed or was cleared while the form was active, the stale form is
            // dropped without a message.
            if (formOf(p) != t) { deactivate(p, null); return; }

            if (t == FormType.JUVENTUDE) {
                double max = CombatEvents.getMaxStamina(p);
                // Spends 2% of max stamina per second, split across 20 ticks; when spendStamina
                // reports failure, the form switches off.
                if (!CombatEvents.spendStamina(p, max * JUVENTUDE_DRAIN_PER_SEC / 20.0)) {
                    deactivate(p, "Sua stamina acabou: " + t.displayName + " desativada");
                    return;
                }
            } else {
                double max = CombatEvents.getMaxChakra(p);
                // With no chakra pool the drain cannot apply, so the form is dropped without a
                // message.
                if (max <= 0) { deactivate(p, null); return; }
                int mastery = getMastery(p, t);
                // For example, Sharingan at mastery 1 with 1000 max chakra spends 0.50 / 240 ×
                // 1000 / 20 ≈ 0.104 chakra per tick, which is 500 chakra every 4 minutes.
                double perTick = drainPerSecond(t, mastery) * max / 20.0;
                if (!CombatEvents.spendChakra(p, perTick)) {
                    deactivate(p, "Seu chakra acabou: " + t.displayName + " desativado");
                    return;
                }
                if (mastery < MAX_MASTERY) {
                    CompoundTag r = root(p, t);
                    // Progress is kept in seconds and grows by 0.05 per tick, assuming 20 ticks
                    // per second; mastery 1 advances after 4800 active ticks.
                    double progress = r.m_128459_("progress") + 1.0 / 20.0;
                    if (progress >= masterySeconds(mastery)) {
                        r.m_128405_("mastery", mastery + 1);
                        // Any excess progress is discarded, and the higher mastery lowers the
                        // drain from the next tick on.
                        r.m_128347_("progress", 0.0);
                        msg(p, t.displayName + ": maestria " + (mastery + 1) + "/" + MAX_MASTERY);
                        sync(p);
                    } else {
                        r.m_128347_("progress", progress);
                    }
                }
            }
        }

        // A sync every 20 ticks of the player's tick count keeps the client's progress bar
        // current, even while no form is active.
        if (p.f_19797_ % 20 == 0) sync(p);
    }

    // ---------- sync ----------

    public static void sync(ServerPlayer p) {
        FormType t = formOf(p);
        FormType active = ACTIVE.get(p.m_20148_());
        int formId = t == null ? 0 : t.id;
        int level = t == null ? 0 : getLevel(p, t);
        int mastery = 1;
        float fraction = 0f;
        // Juventude has no mastery, so it is reported as full mastery with a complete bar.
        if (t == FormType.JUVENTUDE) {
            mastery = MAX_MASTERY;
            fraction = 1f;
        } else if (t != null) {
            mastery = getMastery(p, t);
            // Fraction of the way to the next mastery, capped at 1; e.g. 120 s of progress at
            // mastery 1 gives 120 / 240 = 0.5.
            fraction = mastery >= MAX_MASTERY ? 1f
                    : (float) Math.min(1.0, root(p, t).m_128459_("progress") / masterySeconds(mastery));
        }
        // Goes to the player and to every client tracking them, and carries the entity id so each
        // receiver knows whose form it describes.
        ModNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> p),
                new SyncFormsPacket(p.m_19879_(), formId, level, mastery, fraction, active != null));
    }

    // ---------- lifecycle ----------

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) {
            // ACTIVE lives only in memory, so a login starts with the form off; sync then sends
            // the stored level and mastery.
            ACTIVE.remove(p.m_20148_());
            sync(p);
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Only clears the map, with no attribute refresh or sync; onRespawn sends the sync later.
        if (event.getEntity() instanceof ServerPlayer p) ACTIVE.remove(p.m_20148_());
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) {
            ACTIVE.remove(p.m_20148_());
            sync(p);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        ACTIVE.remove(event.getEntity().m_20148_());
    }

    // ---------- admin commands ----------

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        // Registers /narutoform for permission level 2 and above; each subcommand acts on the
        // player who runs it.
        event.getDispatcher().register(Commands.m_82127_("narutoform")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("level").then(Commands.m_82129_("nivel", IntegerArgumentType.integer(0, MAX_FORM_LEVEL))
                        .executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            FormType t = formOf(p);
                            if (t == null) { msg(p, "Seu clã não tem forma"); return 0; }
                            // The argument accepts 0..3, but Juventude is clamped to 1, so level 3
                            // on Juventude stores 1.
                            int level = Math.min(maxLevel(t), IntegerArgumentType.getInteger(ctx, "nivel"));
                            CompoundTag r = root(p, t);
                            r.m_128405_("level", level);
                            if (r.m_128451_("mastery") < 1) r.m_128405_("mastery", 1);
                            // Setting level 0 also switches the form off silently.
                            if (level < 1) deactivate(p, null);
                            CombatEvents.refreshAttributes(p);
                            sync(p);
                            return 1;
                        })))
                .then(Commands.m_82127_("mastery").then(Commands.m_82129_("nivel", IntegerArgumentType.integer(1, MAX_MASTERY))
                        .executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            FormType t = formOf(p);
                            if (t == null) return 0;
                            CompoundTag r = root(p, t);
                            r.m_128405_("mastery", IntegerArgumentType.getInteger(ctx, "nivel"));
                            // Progress is reset so the new mastery counts from zero.
                            r.m_128347_("progress", 0.0);
                            sync(p);
                            return 1;
                        })))
                .then(Commands.m_82127_("reset").executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    deactivate(p, null);
                    // Removes the whole forms compound, wiping level, mastery and progress for
                    // every form; the active form is dropped first.
                    persisted(p).m_128473_(KEY);
                    CombatEvents.refreshAttributes(p);
                    sync(p);
                    return 1;
                })));
    }

    // ---------- stat multipliers for a given form and level (clamped to 1..3) ----------

    public static double[] statMultFor(FormType t, int level) {
        // Player-independent counterpart of statMult, using the same tables with the level clamped
        // to 1..3, slot 4 fixed at 1, and a new array on each call.
        if (t == FormType.JUVENTUDE) return new double[] {2, 2, 2, 2, 2};
        int lvl = Math.max(1, Math.min(MAX_FORM_LEVEL, level));
        double[] row = (t == FormType.SHARINGAN ? SHARINGAN_STATS : BYAKUGAN_STATS)[lvl - 1];
        return new double[] {row[0], row[1], row[2], row[3], 1};
    }

}
