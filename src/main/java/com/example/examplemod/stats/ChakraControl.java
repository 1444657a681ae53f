/*
 * Runs a toggleable Chakra Control mode for each player on the server. Unlock state, level and
 * accumulated seconds live in a persisted NBT compound under KEY, while activation lives only in
 * an in-memory UUID set that is cleared on respawn and logout. On each end-of-tick pass for an
 * active player, the code applies the water and wall effects, drains chakra below FREE_FROM_LEVEL,
 * adds 0.05 s of progress, and raises the level when levelUpSeconds is reached. sync pushes each
 * change to the client as a SyncMasteryPacket, and the narutocc commands unlock, reset or set the
 * level.
 */
package com.example.examplemod.stats;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.clan.ClanData;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.SyncMasteryPacket;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Set;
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
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Chakra Control. Ativo: aplica o andar na água e anula a queda ao tocar
 * parede; nos níveis abaixo de 5 drena chakra (50% do máximo em 1 min no
 * nível 1, dobrando o tempo a cada nível). O nível sobe com o tempo de uso
 * ativo (2 min no nível 1, dobrando a cada nível).
 */
@Mod.EventBusSubscriber(modid = "narutominec")
public class ChakraControl {

    public static final int MAX_LEVEL = 10;
    /** A partir deste nível ele NÃO gasta chakra. */
    public static final int FREE_FROM_LEVEL = 5;
    /** Para níveis 1–4: fração do chakra máximo gasta em drainSecondsFor50 segundos. */
    private static final double DRAIN_FRACTION = 0.5;
    private static final double DRAIN_BASE_SECONDS = 60.0; // nível 1: 50% do max em 1 min

    private static final double LEVELUP_BASE_SECONDS = 120.0;

    private static final String KEY = "narutominec_cc";
    /**
     * A concurrent key set shared by toggle, the tick handler, the event handlers and the
     * commands. It is never saved, so every player starts inactive after a server restart.
     */
    private static final Set<UUID> ACTIVE = ConcurrentHashMap.newKeySet();

    /**
     * Returns the compound under KEY, nested in the Player.PERSISTED_NBT_TAG compound of the
     * player's persistent data. An empty compound is put in at either level when the type check
     * fails, so callers can always write into the result.
     */
    private static CompoundTag root(Player p) {
        CompoundTag data = p.getPersistentData();
        if (!data.m_128425_(Player.PERSISTED_NBT_TAG, Tag.TAG_COMPOUND)) data.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        CompoundTag persisted = data.m_128469_(Player.PERSISTED_NBT_TAG);
        if (!persisted.m_128425_(KEY, Tag.TAG_COMPOUND)) persisted.m_128365_(KEY, new CompoundTag());
        return persisted.m_128469_(KEY);
    }

    private static void clearData(Player p) {
        CompoundTag data = p.getPersistentData();
        if (data.m_128425_(Player.PERSISTED_NBT_TAG, Tag.TAG_COMPOUND)) data.m_128469_(Player.PERSISTED_NBT_TAG).m_128473_(KEY);
    }

    public static boolean isUnlocked(Player p) { return root(p).m_128471_("unlocked"); }
    /**
     * A stored level of 0 or below, as for a player who has never unlocked, is reported as 1, so
     * the timing formulas never see level 0.
     */
    public static int getLevel(Player p) { return Math.max(1, root(p).m_128451_("level")); }
    public static double getProgress(Player p) { return root(p).m_128459_("progress"); }
    public static boolean isActive(Player p) { return ACTIVE.contains(p.m_20148_()); }

    /** Drena chakra só nos níveis 1–4 enquanto ativo. */
    public static boolean drainsChakra(Player p) {
        return isActive(p) && getLevel(p) < FREE_FROM_LEVEL;
    }

    /** Enquanto ativo: nível / 10 (1.0 no nível 10); inativo: 1.0. */
    public static double speedFactor(Player p) {
        if (!isActive(p)) return 1.0;
        // For example, active at level 3 gives 3 / 10 = 0.3; the min only matters if a stored
        // level exceeds MAX_LEVEL.
        return Math.min(1.0, getLevel(p) / (double) MAX_LEVEL);
    }

    private static double levelUpSeconds(int level) {
        // Level 1 needs 120 s of active time, level 2 needs 240 s, and level 9 needs 120 × 256 =
        // 30720 s.
        return LEVELUP_BASE_SECONDS * Math.pow(2, level - 1);
    }

    /** Segundos para gastar 50% do chakra máximo no nível dado (dobra a cada nível). */
    private static double drainSecondsFor50(int level) {
        return DRAIN_BASE_SECONDS * Math.pow(2, level - 1);
    }

    /**
     * The checks run in order. An active player is always switched off first, so deactivation
     * skips the clan, unlock and chakra checks.
     */
    public static void toggle(ServerPlayer p) {
        if (!ClanData.has(p)) return;
        if (isActive(p)) {
            deactivate(p, "Chakra Control desativado");
            return;
        }
        if (Clan.fromId(ClanData.get(p)) == Clan.SEM_CHAKRA) {
            msg(p, "Seu clã não usa chakra");
            return;
        }
        if (!isUnlocked(p)) {
            msg(p, "Você ainda não aprendeu o Chakra Control");
            return;
        }
        if (CombatEvents.getChakra(p) <= 0) {
            msg(p, "Você está sem chakra");
            return;
        }
        ACTIVE.add(p.m_20148_());
        // The refresh runs after the set changes, so any lookup of isActive or speedFactor during
        // it sees the new state.
        CombatEvents.refreshAttributes(p);
        msg(p, "Chakra Control ativado");
        sync(p);
    }

    private static void deactivate(ServerPlayer p, String text) {
        ACTIVE.remove(p.m_20148_());
        CombatEvents.refreshAttributes(p);
        if (text != null) msg(p, text);
        sync(p);
    }

    private static void msg(ServerPlayer p, String text) {
        p.m_5661_(Component.m_237113_(text), true);
    }

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer p)) return;
        if (!isActive(p)) return;

        WaterWalk.apply(p);
        // The effects are applied before the drain, so they still run on the tick in which the
        // chakra runs out.
        if (WallWalk.touchingWall(p)) p.f_19789_ = 0f;

        int level = getLevel(p);
        double max = CombatEvents.getMaxChakra(p);
        // A maximum of zero or less switches the mode off silently, before any drain or progress.
        if (max <= 0) {
            deactivate(p, null);
            return;
        }

        // Níveis 1–4: drena 50% do chakra máximo ao longo de 1 min (nível 1), dobrando o tempo por nível.
        // Níveis 5–10: não gasta.
        if (level < FREE_FROM_LEVEL) {
            // Worked example: at level 1 with a maximum of 1000, this spends 0.5 × 1000 / (20 ×
            // 60) ≈ 0.417 per tick, which is 500 over 1200 ticks. Level 4 stretches the same 500
            // over 480 s.
            double perTick = (DRAIN_FRACTION * max) / (20.0 * drainSecondsFor50(level));
            if (!CombatEvents.spendChakra(p, perTick)) {
                deactivate(p, "Seu chakra acabou: Chakra Control desativado");
                return;
            }
        }

        if (level < MAX_LEVEL) {
            CompoundTag t = root(p);
            // 0.05 s por tick
            double progress = t.m_128459_("progress") + 0.05;
            // Leftover seconds past the threshold are dropped because progress resets to 0.0. The
            // early return skips the periodic sync, since one was just sent.
            if (progress >= levelUpSeconds(level)) {
                level += 1;
                t.m_128405_("level", level);
                t.m_128347_("progress", 0.0);
                CombatEvents.refreshAttributes(p);
                msg(p, "Chakra Control subiu para o nível " + level);
                sync(p);
                return;
            }
            t.m_128347_("progress", progress);
        }

        // Outside level-ups, the client hears about progress only when p.f_19797_ is a multiple of
        // 20.
        if (p.f_19797_ % 20 == 0) sync(p);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) sync(p);
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) {
            // Respawn always leaves the mode off, while the level and unlock data stay in the
            // persisted tag.
            ACTIVE.remove(p.m_20148_());
            sync(p);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        ACTIVE.remove(event.getEntity().m_20148_());
    }

    public static void sync(ServerPlayer p) {
        int level = getLevel(p);
        // At MAX_LEVEL the bar is full. Otherwise, level 3 with 240 s stored sends 240 / 480 =
        // 0.5, capped at 1.
        float fraction = level >= MAX_LEVEL
                ? 1f
                : (float) Math.min(1.0, getProgress(p) / levelUpSeconds(level));
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p),
                new SyncMasteryPacket(isUnlocked(p), isActive(p), level, fraction));
    }

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("narutocc")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("unlock").executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    CompoundTag t = root(p);
                    t.m_128379_("unlocked", true);
                    // unlock keeps an existing level and only raises a missing or zero level to 1.
                    if (t.m_128451_("level") < 1) t.m_128405_("level", 1);
                    sync(p);
                    return 1;
                }))
                .then(Commands.m_82127_("reset").executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    ACTIVE.remove(p.m_20148_());
                    // reset removes the whole KEY compound, so the player returns to locked, level
                    // 1 and no progress.
                    clearData(p);
                    CombatEvents.refreshAttributes(p);
                    sync(p);
                    return 1;
                }))
                .then(Commands.m_82127_("level")
                        .then(Commands.m_82129_("nivel", IntegerArgumentType.integer(1, MAX_LEVEL))
                                .executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().m_81375_();
                                    CompoundTag t = root(p);
                                    t.m_128379_("unlocked", true);
                                    // The argument type already bounds nivel to 1..MAX_LEVEL, and
                                    // progress restarts at zero for the new level.
                                    t.m_128405_("level", IntegerArgumentType.getInteger(ctx, "nivel"));
                                    t.m_128347_("progress", 0.0);
                                    CombatEvents.refreshAttributes(p);
                                    sync(p);
                                    return 1;
                                })))
        );
    }
}
