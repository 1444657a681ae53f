/*
 * Runs a per-player mission system whose lasting state (current mission id, difficulty and a
 * bitmask of finished missions) sits in the player's persisted NBT, while live progress sits in
 * static maps keyed by player or NPC UUID. start records the mission, and onTick, once per second,
 * drives it by kind: it waits for the player to reach the area, then spawns owned NPCs. After that
 * it checks items, kill tracking, the ally or the survive timer. onNpcDeath and markDefeated feed
 * the DEFEATED and FALLEN sets that those checks read. complete, fail and abandon clear the
 * current id and call dispelAll, which wipes the live maps and dispels owned NPCs. Every change is
 * pushed to the client with sync, and admin commands spawn or clear NPCs and edit the saved
 * record.
 */
package com.example.examplemod.stats;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.NarutoNpc;
import com.example.examplemod.entity.NpcType;
import com.example.examplemod.entity.ShadowClone;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.SyncMissionsPacket;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "narutominec")
public class Missions {

    /**
     * Name of the compound inside the persisted tag that holds the "current", "diff" and "done"
     * integers.
     */
    private static final String KEY = "narutominec_missions";
    /**
     * At 20 ticks per second this is 15 s between survive waves; since onTick only checks every 20
     * ticks, a wave comes on the first check at least 300 ticks after the last.
     */
    private static final long WAVE_TICKS = 300L;
    /**
     * A survive wave is skipped while this many or more owned hostile NPCs are within 160 blocks.
     */
    private static final int MAX_WAVE_ENEMIES = 5;
    /**
     * Lost KILL enemies may be replaced six times per run; the next loss after that fails the
     * mission, and dispelAll resets the count.
     */
    private static final int MAX_RESPAWNS = 6;

    /**
     * Presence means this run's NPCs (or its timer) are already set up; absence makes onTick wait
     * for the area and spawn again.
     */
    private static final Map<UUID, Boolean> SPAWNED = new ConcurrentHashMap<>();
    /**
     * Game time in ticks at which a survive run started; LAST_WAVE below is the game time of its
     * last wave.
     */
    private static final Map<UUID, Long> STARTED = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> LAST_WAVE = new ConcurrentHashMap<>();
    /**
     * For each player, the UUIDs of the KILL enemies still to beat, mapped to their type so a lost
     * one can be respawned as the same type.
     */
    private static final Map<UUID, Map<UUID, NpcType>> TRACKED = new ConcurrentHashMap<>();
    private static final Map<UUID, UUID> ALLY = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> RESPAWNS = new ConcurrentHashMap<>();
    /**
     * UUIDs of NPCs that count as beaten; allDefeated and dispelAll remove the ones they track.
     */
    private static final Set<UUID> DEFEATED = ConcurrentHashMap.newKeySet();
    /**
     * UUIDs of ally NPCs that died; allyOk fails the mission when its ally's UUID is in here.
     */
    private static final Set<UUID> FALLEN = ConcurrentHashMap.newKeySet();

    /**
     * Creates the "PlayerPersisted" compound on first use so later reads and writes always go to
     * the same tag.
     */
    private static CompoundTag persisted(Player p) {
        CompoundTag data = p.getPersistentData();
        if (!data.m_128425_(Player.PERSISTED_NBT_TAG, Tag.TAG_COMPOUND)) {
            data.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        }
        return data.m_128469_(Player.PERSISTED_NBT_TAG);
    }

    /**
     * Returns the mission compound, creating it on first use; a missing integer reads as 0, so
     * "current" of 0 means no active mission.
     */
    private static CompoundTag root(Player p) {
        CompoundTag persisted = persisted(p);
        if (!persisted.m_128425_(KEY, Tag.TAG_COMPOUND)) {
            persisted.m_128365_(KEY, new CompoundTag());
        }
        return persisted.m_128469_(KEY);
    }

    public static int getCurrent(Player p) {
        return root(p).m_128451_("current");
    }

    /**
     * Clamps the stored value to 0..4 and defaults to 1 when unset, e.g. a stored 7 gives 4 and -2
     * gives 0; the result indexes MissionInfo.DIFF_MULT.
     */
    public static int getDifficulty(Player p) {
        CompoundTag t = root(p);
        return t.m_128441_("diff") ? Math.max(0, Math.min(4, t.m_128451_("diff"))) : 1;
    }

    /**
     * "done" is a bitmask: complete sets bit 1 << id, so mission 3 finished sets the value 8.
     */
    public static boolean isDone(Player p, int mission) {
        return MissionInfo.isDone(mission, root(p).m_128451_("done"));
    }

    /**
     * Shows the text above the hotbar rather than in chat; chat below sends it as a chat line
     * instead.
     */
    private static void msg(ServerPlayer p, String text) {
        p.m_5661_(Component.m_237113_(text), true);
    }

    private static void chat(ServerPlayer p, String text) {
        p.m_213846_(Component.m_237113_(text));
    }

    /**
     * Sends only this player the current id, difficulty and done mask; it is called after each
     * state change, on login and every 100 ticks.
     */
    public static void sync(ServerPlayer p) {
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p),
                new SyncMissionsPacket(getCurrent(p), getDifficulty(p), root(p).m_128451_("done")));
    }

    /**
     * Lets other code count an NPC as beaten without a kill by the owner; allDefeated treats it as
     * done if it is tracked.
     */
    public static void markDefeated(NarutoNpc npc) {
        DEFEATED.add(npc.m_20148_());
    }

    /**
     * NPCs without an owner are ignored, an owned ally is flagged as fallen whoever killed it, and
     * a hostile counts only when the owner or an owner's clone dealt the kill. A hostile slain by
     * anything else, such as the ally, stays out of DEFEATED, so allDefeated later finds it gone
     * and respawns it as lost.
     */
    public static void onNpcDeath(NarutoNpc npc, DamageSource source) {
        UUID ownerId = npc.getOwnerUUID();
        if (ownerId == null) {
            return;
        }
        NpcType t = npc.getNpcType();
        if (t.ally) {
            FALLEN.add(npc.m_20148_());
            return;
        }
        if (!t.hostile) {
            return;
        }
        // Only kills by the owner or one of the owner's shadow clones count
        Entity killer = source == null ? null : source.m_7639_();
        boolean byOwner = killer != null && killer.m_20148_().equals(ownerId);
        // The pattern test is false for a null killer, so no separate null check is needed here.
        boolean byClone = killer instanceof ShadowClone clone && ownerId.equals(clone.getOwnerUUID());
        if (byOwner || byClone) {
            DEFEATED.add(npc.m_20148_());
        }
    }

    /**
     * Finds NPCs owned by this player inside the player's box grown by 160 blocks; owned NPCs
     * farther away are not returned, so dispelAll leaves them and TALK treats them as gone.
     */
    public static List<NarutoNpc> owned(ServerPlayer p) {
        return p.m_9236_().m_6443_(NarutoNpc.class, p.m_20191_().m_82400_(160.0),
                n -> p.m_20148_().equals(n.getOwnerUUID()));
    }

    private static List<NarutoNpc> hostiles(ServerPlayer p) {
        return p.m_9236_().m_6443_(NarutoNpc.class, p.m_20191_().m_82400_(160.0),
                n -> p.m_20148_().equals(n.getOwnerUUID()) && n.getNpcType().hostile);
    }

    /**
     * Resets every live structure for the player and drops the tracked enemies' DEFEATED entries
     * and the ally's FALLEN entry so the sets do not keep stale ids. It does not touch the saved
     * mission, so callers that end a mission set "current" to 0 themselves; on death or logout the
     * mission stays active and onTick spawns everything afresh when the player is back in the
     * area.
     */
    private static void dispelAll(ServerPlayer p) {
        UUID id = p.m_20148_();
        SPAWNED.remove(id);
        STARTED.remove(id);
        LAST_WAVE.remove(id);
        RESPAWNS.remove(id);
        Map<UUID, NpcType> map = TRACKED.remove(id);
        if (map != null) {
            for (UUID u : map.keySet()) {
                DEFEATED.remove(u);
            }
        }
        UUID ally = ALLY.remove(id);
        if (ally != null) {
            FALLEN.remove(ally);
        }
        for (NarutoNpc n : owned(p)) {
            if (!n.isLeaving()) {
                n.dispel();
            }
        }
    }

    /**
     * Returns null when the target column is not loaded, when the surface height is at or below
     * the level's minimum build height, or when the entity cannot be created, so every caller must
     * handle null. Owned NPCs are the ones mission code tracks and dispels.
     */
    private static NarutoNpc spawn(ServerPlayer p, NpcType type, double dist, double offset, double mult, boolean owned) {
        ServerLevel world = p.m_284548_();
        Vec3 look = p.m_20154_();
        // Place the NPC at the given distance, rotated by offset radians from the look direction
        double yaw = Math.atan2(look.f_82481_, look.f_82479_) + offset;
        double x = p.m_20185_() + Math.cos(yaw) * dist;
        double z = p.m_20189_() + Math.sin(yaw) * dist;

        // The player's own y is used only to test that the column is loaded; the real height comes
        // from the motion-blocking heightmap, which ignores leaves.
        BlockPos column = BlockPos.m_274561_(x, p.m_20186_(), z);
        if (!world.m_46805_(column)) {
            return null;
        }
        int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                column.m_123341_(), column.m_123343_());
        if (y <= world.m_141937_()) {
            return null;
        }
        NarutoNpc npc = ModEntities.NARUTO_NPC.m_20615_(world);
        if (npc == null) {
            return null;
        }
        // Facing is the player's yaw turned by 180 degrees, so an NPC placed straight ahead faces
        // back toward the player.
        npc.m_7678_(x, y, z, p.m_146908_() + 180.0F, 0.0F);
        // Only hostile and allied types get the difficulty multiplier; other types spawn with 1.0.
        npc.setNpcType(type, (type.hostile || type.ally) ? MissionInfo.DIFF_MULT[getDifficulty(p)] : 1.0);
        if (owned) {
            npc.setOwner(p.m_20148_());
        }
        world.m_7967_(npc);
        world.m_8767_(ParticleTypes.f_123796_, x, y + 1, z, 20, 0.3, 0.6, 0.3, 0.05);
        return npc;
    }

    /**
     * Spawns the optional ally 3 blocks away at 1.6 radians off the look direction, then fans the
     * enemies out. For 3 enemies the offsets are -0.5, 0 and 0.5 radians and the distances 12, 15
     * and 12 blocks. Each spawned enemy has an even chance to target the ally. The return value is
     * the number of tracked enemies.
     */
    private static int spawnEnemies(ServerPlayer p, Mission m, double mult) {
        UUID pid = p.m_20148_();
        Map<UUID, NpcType> map = new ConcurrentHashMap<>();
        NarutoNpc ally = null;
        if (m.ally != null) {
            ally = spawn(p, m.ally, 3.0, 1.6, 1.0, true);
            if (ally != null) {
                ALLY.put(pid, ally.m_20148_());
            }
        }
        int n = m.enemies.length;
        for (int i = 0; i < n; i++) {
            double offset = (i - (n - 1) / 2.0) * 0.5;
            NarutoNpc e = spawn(p, m.enemies[i], 12.0 + (i % 2) * 3.0, offset, mult, true);
            if (e != null) {
                map.put(e.m_20148_(), m.enemies[i]);
                if (ally != null && p.m_217043_().m_188499_()) {
                    e.m_6710_(ally);
                }
            }
        }
        // If no enemy could spawn, the ally is discarded and 0 is returned, so onTick leaves
        // SPAWNED unset and retries on its next check.
        if (map.isEmpty()) {
            if (ally != null) {
                ally.m_146870_();
                ALLY.remove(pid);
            }
            return 0;
        }
        TRACKED.put(pid, map);
        return map.size();
    }

    /**
     * Returns true only when every tracked enemy has been beaten. Entries are sorted into two
     * lists before the map changes, so all of them are classed against the same map. An enemy that
     * is not beaten and is not found as a living NarutoNpc is lost, which includes one that simply
     * cannot be found in the level. Example: of 3 tracked enemies, 2 are beaten and 1 has
     * vanished; the map drops to one entry for the replacement, RESPAWNS becomes 1, and the method
     * returns false.
     */
    private static boolean allDefeated(ServerPlayer p, double mult) {
        UUID pid = p.m_20148_();
        Map<UUID, NpcType> map = TRACKED.get(pid);
        if (map == null) {
            return false;
        }
        ServerLevel world = p.m_284548_();
        List<UUID> done = new ArrayList<>();
        List<UUID> lost = new ArrayList<>();
        for (UUID eid : map.keySet()) {
            if (DEFEATED.contains(eid)) {
                done.add(eid);
                continue;
            }
            Entity ent = world.m_8791_(eid);
            if (!(ent instanceof NarutoNpc npc) || !npc.m_6084_() || npc.m_213877_()) {
                lost.add(eid);
            }
        }
        for (UUID eid : done) {
            map.remove(eid);
            DEFEATED.remove(eid);
        }
        // Enemies that vanished without being defeated are respawned, up to a limit
        for (UUID eid : lost) {
            NpcType type = map.get(eid);
            if (type == null) {
                continue;
            }
            // The limit is checked before each replacement; fail runs dispelAll, which removes
            // this map from TRACKED, so the method returns at once.
            if (RESPAWNS.getOrDefault(pid, 0) >= MAX_RESPAWNS) {
                fail(p, "Os inimigos fugiram! Missão falhou.");
                return false;
            }
            NarutoNpc replacement = spawn(p, type, 10.0,
                    p.m_217043_().m_188500_() * Math.PI * 2.0, mult, true);
            // When the replacement cannot spawn, the old entry stays and is tried again on the
            // next check.
            if (replacement != null) {
                map.remove(eid);
                map.put(replacement.m_20148_(), type);
                RESPAWNS.merge(pid, 1, Integer::sum);
                chat(p, "Um inimigo se perdeu e reapareceu.");
            }
        }
        return map.isEmpty();
    }

    /**
     * Returns false only after failing the mission because the ally fell. A missing but not fallen
     * ally, for example despawned or not found, is respawned beside the player, and the run goes
     * on even if that spawn fails.
     */
    private static boolean allyOk(ServerPlayer p, Mission m) {
        UUID pid = p.m_20148_();
        UUID aid = ALLY.get(pid);
        if (aid == null || m.ally == null) {
            return true;
        }
        if (FALLEN.contains(aid)) {
            fail(p, "O aliado caiu! Missão falhou.");
            return false;
        }
        Entity ent = p.m_284548_().m_8791_(aid);
        if (ent instanceof NarutoNpc npc && npc.m_6084_() && !npc.m_213877_()) {
            return true;
        }
        NarutoNpc again = spawn(p, m.ally, 3.0, 1.6, 1.0, true);
        if (again != null) {
            ALLY.put(pid, again.m_20148_());
        }
        return true;
    }

    /**
     * Sums stack sizes over the inventory's main item list only, so armor and offhand slots are
     * not counted.
     */
    private static int count(Player p, Item item) {
        int c = 0;
        for (ItemStack s : p.m_150109_().f_35974_) {
            if (s.m_150930_(item)) {
                c += s.m_41613_();
            }
        }
        return c;
    }

    /**
     * Shrinks matching stacks in slot order until the amount is removed; PICKUP calls it only
     * after count confirmed enough items.
     */
    private static void take(Player p, Item item, int amount) {
        int left = amount;
        for (ItemStack s : p.m_150109_().f_35974_) {
            if (left <= 0) {
                break;
            }
            if (s.m_150930_(item)) {
                int t = Math.min(left, s.m_41613_());
                s.m_41774_(t);
                left -= t;
            }
        }
    }

    /**
     * Bad clan data, an out-of-range difficulty or an unknown id return silently, while an active,
     * finished or locked mission gets a message. dispelAll runs before the new id is written so
     * leftovers of an earlier run cannot carry over; the NPCs themselves appear later, from
     * onTick.
     */
    public static void start(ServerPlayer p, int mission, int diff) {
        if (!ClanData.has(p)) {
            return;
        }
        if (diff < 0 || diff > 4) {
            return;
        }
        if (getCurrent(p) != 0) {
            msg(p, "Você já tem uma missão ativa");
            return;
        }
        Mission m = MissionInfo.get(mission);
        if (m == null) {
            return;
        }
        if (isDone(p, mission)) {
            msg(p, "Missão já concluída");
            return;
        }
        if (!MissionInfo.isAvailable(mission, root(p).m_128451_("done"))) {
            msg(p, "Missão bloqueada");
            return;
        }
        dispelAll(p);
        CompoundTag t = root(p);
        t.m_128405_("current", mission);
        t.m_128405_("diff", diff);
        chat(p, "Missão iniciada: " + m.name + " (" + MissionInfo.DIFF_NAMES[diff] + ")");
        chat(p, m.goal);
        sync(p);
    }

    public static void abandon(ServerPlayer p) {
        if (getCurrent(p) == 0) {
            return;
        }
        root(p).m_128405_("current", 0);
        dispelAll(p);
        msg(p, "Missão abandonada");
        sync(p);
    }

    /**
     * Ends the mission without setting its done bit, so it can be started again.
     */
    private static void fail(ServerPlayer p, String text) {
        root(p).m_128405_("current", 0);
        dispelAll(p);
        chat(p, text);
        sync(p);
    }

    /**
     * Ignores calls for a mission that is not the current one, so a stale or repeated completion
     * does nothing. The reward uses the stored difficulty, which stays saved after "current" is
     * cleared. For id 3 the player runs the unlock command with permission level 4 and suppressed
     * output.
     */
    public static void complete(ServerPlayer p, int id, NarutoNpc keep) {
        if (getCurrent(p) != id) {
            return;
        }
        Mission m = MissionInfo.get(id);
        if (m == null) {
            return;
        }
        if (keep != null && keep.getOwnerUUID() != null) {
            keep.setLife(100);
        }
        CompoundTag t = root(p);
        // Sets the bit for this id, e.g. done 2 with id 3 becomes 10.
        t.m_128405_("done", t.m_128451_("done") | (1 << id));
        t.m_128405_("current", 0);
        dispelAll(p);
        long reward = MissionInfo.reward(m, getDifficulty(p));
        PlayerStats.addTp(p, reward);
        chat(p, "Missão concluída: " + m.name + "  +" + reward + " TP");
        if (id == 3) {
            p.f_8924_.m_129892_().m_230957_(p.m_20203_().m_81325_(4).m_81324_(), "narutocc unlock");
            chat(p, "<Kakashi> Você aprendeu o Chakra Control. Agora treine para masterizá-lo!");
        }
        sync(p);
    }

    /**
     * Runs at the end of each server player tick but acts only every 20 ticks, resyncs every 100
     * ticks, and resets an unknown current id to 0.
     */
    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayer p)) {
            return;
        }
        if (p.f_19797_ % 20 != 0) {
            return;
        }
        if (p.f_19797_ % 100 == 0) {
            sync(p);
        }
        int cur = getCurrent(p);
        if (cur == 0) {
            return;
        }
        Mission m = MissionInfo.get(cur);
        if (m == null) {
            root(p).m_128405_("current", 0);
            return;
        }
        ServerLevel world = p.m_284548_();
        UUID id = p.m_20148_();
        long now = world.m_46467_();
        double mult = MissionInfo.DIFF_MULT[getDifficulty(p)];
        boolean inArea = m.area.matches(world, p.m_20183_());
        // Limits progress and area hints to one per 100 ticks, i.e. every 5 seconds.
        boolean hint = p.f_19797_ % 100 == 0;

        switch (m.kind) {
            case PICKUP -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(m.item));
                // An unknown item name resolves to nothing or to the empty item, so such a mission
                // never progresses.
                if (item == null || item == Items.f_41852_) {
                    return;
                }
                int have = count(p, item);
                if (have >= m.count) {
                    take(p, item, m.count);
                    complete(p, cur, null);
                } else if (hint) {
                    msg(p, m.name + ": " + have + "/" + m.count);
                }
            }
            case TALK -> {
                if (!SPAWNED.containsKey(id)) {
                    if (inArea) {
                        // In the Konoha area nothing is spawned and the step counts as set up at
                        // once; elsewhere the talk NPC is placed 5 blocks ahead, and setup waits
                        // until that spawn succeeds.
                        if (m.area == Mission.Area.KONOHA
                                || spawn(p, m.talk, 5.0, 0.4, 1.0, true) != null) {
                            SPAWNED.put(id, true);
                            chat(p, "Encontre " + m.talk.displayName + " e converse (botão direito).");
                        }
                    } else if (hint) {
                        msg(p, "Vá até " + m.area.label);
                    }
                } else if (m.area != Mission.Area.KONOHA && owned(p).isEmpty()) {
                    SPAWNED.remove(id);
                }
            }
            case KILL -> {
                if (!SPAWNED.containsKey(id)) {
                    if (inArea) {
                        if (spawnEnemies(p, m, mult) > 0) {
                            SPAWNED.put(id, true);
                            chat(p, "Inimigos à vista!");
                        }
                    } else if (hint) {
                        msg(p, "Vá até " + m.area.label);
                    }
                } else {
                    // The ally check runs first because a fallen ally already ended the mission
                    // and cleared the tracking.
                    if (!allyOk(p, m)) {
                        return;
                    }
                    if (allDefeated(p, mult)) {
                        complete(p, cur, null);
                    }
                }
            }
            case SURVIVE -> {
                if (!SPAWNED.containsKey(id)) {
                    if (inArea) {
                        if (m.ally != null) {
                            NarutoNpc ally = spawn(p, m.ally, 3.0, 1.6, 1.0, true);
                            if (ally != null) {
                                ALLY.put(id, ally.m_20148_());
                            }
                        }
                        // Set even if the ally failed to spawn; allyOk keeps trying to spawn it.
                        SPAWNED.put(id, true);
                        STARTED.put(id, now);
                        LAST_WAVE.put(id, now);
                        chat(p, "Resista por " + m.seconds + " segundos!");
                    } else if (hint) {
                        msg(p, "Vá até " + m.area.label);
                    }
                } else {
                    if (!allyOk(p, m)) {
                        return;
                    }
                    // Time counts game ticks since the start, so leaving the area does not pause
                    // it.
                    long elapsed = now - STARTED.getOrDefault(id, now);
                    // The first wave comes 300 ticks after the start, because LAST_WAVE starts at
                    // the start time; wave enemies are not tracked and are dispelled on
                    // completion.
                    if (m.enemies.length > 0
                            && now - LAST_WAVE.getOrDefault(id, now) >= WAVE_TICKS
                            && hostiles(p).size() < MAX_WAVE_ENEMIES) {
                        LAST_WAVE.put(id, now);
                        NpcType type = m.enemies[p.m_217043_().m_188503_(m.enemies.length)];
                        spawn(p, type, 10.0, p.m_217043_().m_188500_() * Math.PI * 2.0, mult, true);
                    }
                    // For a 60 s mission the goal is 1200 ticks; with 1000 elapsed the hint shows
                    // (1200 - 1000) / 20 = 10 s.
                    if (elapsed >= m.seconds * 20L) {
                        complete(p, cur, null);
                    } else if (hint) {
                        msg(p, m.name + ": faltam " + ((m.seconds * 20L - elapsed) / 20L) + " s");
                    }
                }
            }
        }
    }

    /**
     * A player's death clears live progress and owned NPCs but keeps the mission active, so a
     * survive timer restarts from zero on return to the area.
     */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) {
            dispelAll(p);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) {
            sync(p);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) {
            dispelAll(p);
        }
    }

    /**
     * Both command trees need permission level 2 and act on the player who ran them.
     */
    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.m_82127_("narutonpc").requires(s -> s.m_6761_(2))
                        .then(Commands.m_82127_("spawn")
                        .then(Commands.m_82129_("tipo", StringArgumentType.word())
                                        .executes(ctx -> {
                                            ServerPlayer p = ctx.getSource().m_81375_();
                                            String tipo = StringArgumentType.getString(ctx, "tipo");
                                            NpcType found = null;
                                            for (NpcType t : NpcType.values()) {
                                                // Only types that are neither hostile nor allied can
                                                // be spawned by key, and they are placed without an
                                                // owner, so mission code never tracks or dispels
                                                // them.
                                                if (!t.hostile && !t.ally && t.key.equals(tipo)) {
                                                    found = t;
                                                }
                                            }
                                            if (found == null) {
                                                msg(p, "Use: naruto, iruka, jiraiya, kakashi, tsunade, tora ou menma");
                                                return 0;
                                            }
                                            spawn(p, found, 3.0, 0.0, 1.0, false);
                                            return 1;
                                        })))
                                .then(Commands.m_82127_("limpar").executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().m_81375_();
                                    // Discards every NarutoNpc within 128 blocks whatever its
                                    // owner; tracked enemies removed this way are later found
                                    // missing by allDefeated and treated as lost.
                                    for (NarutoNpc n : p.m_9236_().m_45976_(NarutoNpc.class,
                                            p.m_20191_().m_82400_(128.0))) {
                                        n.m_146870_();
                                    }
                                    return 1;
                                })));

        event.getDispatcher().register(
                Commands.m_82127_("narutomission").requires(s -> s.m_6761_(2))
                        .then(Commands.m_82127_("reset").executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            dispelAll(p);
                            // Removing the whole mission compound makes the next read see the
                            // defaults: current 0, difficulty 1 and an empty done mask.
                            persisted(p).m_128473_(KEY);
                            sync(p);
                            return 1;
                        }))
                        .then(Commands.m_82127_("done")
                                .then(Commands.m_82129_("numero", IntegerArgumentType.integer(1, 24))
                                        .executes(ctx -> {
                                            ServerPlayer p = ctx.getSource().m_81375_();
                                            int n = IntegerArgumentType.getInteger(ctx, "numero");
                                            CompoundTag t = root(p);
                                            // Sets the bit for mission n without checking or
                                            // clearing the current mission.
                                            t.m_128405_("done", t.m_128451_("done") | (1 << n));
                                            sync(p);
                                            return 1;
                                        }))));
    }
}
