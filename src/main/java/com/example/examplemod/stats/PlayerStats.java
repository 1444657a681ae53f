package com.example.examplemod.stats;

import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.SyncStatsPacket;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

// Atributos do jogador (até 1500) + Taijutsu Points (TP).
// Persistidos em Player data. NÃO mexe em vida/velocidade/knockback.
public class PlayerStats {
    public static final String[] NAMES = {"STR", "SPD", "DEF", "VIT", "SPI"};
    public static final int START = 10, MAX = 1500;

    private static final String KEY = "narutominec_stats";
    public static final int POTENTIAL_MAX_LEVEL = 10;

    private static CompoundTag persisted(Player p) {
        CompoundTag d = p.getPersistentData();
        // The persisted subtag is created on demand so later reads and writes have somewhere to
        // land.
        if (!d.m_128425_(Player.PERSISTED_NBT_TAG, Tag.TAG_COMPOUND)) d.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        return d.m_128469_(Player.PERSISTED_NBT_TAG);
    }

    private static CompoundTag root(Player p) {
        CompoundTag persisted = persisted(p);
        if (!persisted.m_128425_(KEY, Tag.TAG_COMPOUND)) persisted.m_128365_(KEY, new CompoundTag());
        return persisted.m_128469_(KEY);
    }

    public static int[] getAttributes(Player p) {
        int[] a = root(p).m_128465_("attrs");
        // A missing or malformed array reads as empty, so the player gets START in every slot; the
        // length check also covers data saved with a different attribute count.
        if (a.length != NAMES.length) {
            a = new int[NAMES.length];
            Arrays.fill(a, START);
        }
        // Returns a copy so callers can edit the array freely; changes only persist through
        // setAttributes.
        return a.clone();
    }

    public static void setAttributes(Player p, int[] a) {
        root(p).m_128385_("attrs", a);
    }

    public static long getTp(Player p) {
        return root(p).m_128454_("tp");
    }

    public static void setTp(Player p, long v) {
        root(p).m_128356_("tp", v);
    }

    // nível do Potential Unlock (0 = locked)
    public static int getPotentialLevel(Player p) {
        return root(p).m_128451_("potlevel");
    }

    public static int potentialCap(int level) {
        return 50 + 5 * level;
    }

    /**
     * Counts points above START in every attribute; this total picks the price tier in pointCost.
     */
    public static int pointsSpent(int[] a) {
        int s = 0;
        for (int v : a) s += (v - START);
        return s;
    }

    // custo do próximo ponto de atributo; escala suave
    // começa BARATO (16 TP) e sobe devagar: ~2% a mais a cada 50
    // pontos, ou seja, o retorno dos pontos cai pouco a pouco com o tempo.
    public static long pointCost(int pointsSpent) {
        int tier = pointsSpent / 50;
        if (tier == 0) return 16; // barato no início: compre em massa!
        if (tier == 1) return 18;
        // From tier 2 the cost starts at 36, double tier 1's 18; for example, 500 points spent is
        // tier 10, giving round(36 × 1.02^8) = 42.
        return Math.round(36 * Math.pow(1.02, tier - 2)); // ~+2% por milestone
    }

    public static void addTp(ServerPlayer p, long amount) {
        setTp(p, getTp(p) + amount);
        sync(p);
    }

    // qty: 1, 10, 100 ou 1000
    public static void buy(ServerPlayer p, int attr, int qty) {
        if (attr < 0 || attr >= NAMES.length) return;
        if (qty != 1 && qty != 10 && qty != 100 && qty != 1000) return;
        int[] a = getAttributes(p);
        // Clamps the purchase to the room left below MAX, so 1000 bought at 1200 adds only 300 and
        // is charged only for 300.
        int canAdd = Math.min(qty, MAX - a[attr]);
        if (canAdd <= 0) {
            p.m_5661_(Component.m_237113_(NAMES[attr] + " já está no máximo (" + MAX + ")"), true);
            return;
        }
        // Price is fixed at the tier of the current total before the purchase, so buying 1000 at
        // once costs 16 × 1000 = 16000 TP even though most of those points fall in higher tiers.
        long cost = pointCost(pointsSpent(a)) * canAdd;
        long tp = getTp(p);
        if (tp < cost) {
            p.m_5661_(Component.m_237113_("TP insuficiente: precisa de " + cost), true);
            return;
        }
        a[attr] += canAdd;
        setAttributes(p, a);
        setTp(p, tp - cost);
        sync(p);
    }

    // socar o vento conta progresso; a cada 10 socos no ar
    // ganha 1 TP (cooldown entre socos pra não bugar)
    public static void airPunch(ServerPlayer p) {
        CompoundTag t = root(p);
        long now = p.m_9236_().m_46467_();
        // A missing lastAir reads as 0, so the first punch after reset always passes the 4-tick
        // cooldown.
        if (now - t.m_128454_("lastAir") < 4) return; // cooldown 4 ticks
        t.m_128356_("lastAir", now);
        int count = t.m_128451_("air") + 1;
        if (count >= 10) {
            t.m_128405_("air", 0);
            addTp(p, 1);
        } else {
            t.m_128405_("air", count);
        }
    }

    public static void reset(ServerPlayer p) {
        // Removes the whole stats compound, so attributes return to START and TP and potential
        // level return to 0 on the next read.
        persisted(p).m_128473_(KEY);
        sync(p);
    }

    public static void sync(ServerPlayer p) {
        ModNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> p),
                new SyncStatsPacket(getAttributes(p), getTp(p), getPotentialLevel(p)));
    }

    // ===== POTENTIAL UNLOCK =====
    // 10 níveis. nível 0 = locked (precisa aprender com o Naruto).
    private static final long[] POTENTIAL_COSTS = {
            600, 300, 600, 1200, 2400, 4800, 9600, 19200, 38400, 76800
    };

    public static long potentialCost(int targetLevel) {
        // Out-of-range levels cost 0; upgradePotential only asks for levels 2 to 10, so the 600
        // entry for level 1 is never charged there.
        if (targetLevel < 1 || targetLevel > POTENTIAL_MAX_LEVEL) return 0;
        return POTENTIAL_COSTS[targetLevel - 1];
    }

    public static void setPotentialLevel(ServerPlayer p, int level) {
        // Clamped to 0..10 whatever the caller passes.
        root(p).m_128405_("potlevel", Math.max(0, Math.min(POTENTIAL_MAX_LEVEL, level)));
        sync(p);
    }

    // Sobe 1 nível pagando o custo em TP.
    public static void upgradePotential(ServerPlayer p) {
        int lvl = getPotentialLevel(p);
        if (lvl < 1) {
            p.m_5661_(Component.m_237113_("Aprenda o Potential Unlock com o Naruto"), true);
            return;
        }
        if (lvl >= POTENTIAL_MAX_LEVEL) {
            p.m_5661_(Component.m_237113_("Potential Unlock já está no máximo"), true);
            return;
        }
        long cost = potentialCost(lvl + 1);
        long tp = getTp(p);
        if (tp < cost) {
            p.m_5661_(Component.m_237113_("TP insuficiente: precisa de " + cost), true);
            return;
        }
        setTp(p, tp - cost);
        // setPotentialLevel also syncs, so the TP deduction above reaches the client in the same
        // packet.
        setPotentialLevel(p, lvl + 1);
    }
}
