/*
 * Summons shadow clones for chakra users and keeps per-player progress (unlocked, level, uses) in
 * a persisted NBT subtag. A cast first dispels any clones the player already has. Otherwise it
 * checks clan, unlock, Chakra Control and chakra, then spawns one clone per level in a ring around
 * the player and counts the use toward the next level. Admin commands unlock the jutsu, reset it,
 * or set its level, all on the same subtag.
 */
package com.example.examplemod.stats;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.clan.ClanData;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.ShadowClone;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// CLONE DAS SOMBRAS (Kage Bunshin no Jutsu) – jutsu SÓ PARA quem tem chakra.
// Custo: 10% da chakra máxima POR clone invocado.
// Nível: a cada 5 usos o jutsu sobe 1 nível, até o nível 5; o nível máx invoca 5 clones.
// Re-cast com clones ativos os dispersa.
@Mod.EventBusSubscriber(modid = "narutominec")
public class ShadowCloneSkill {

    /**
     * Since one clone spawns per level, this is also the maximum clone count.
     */
    public static final int MAX_LEVEL = 5;
    public static final double COST_FRACTION = 0.10;
    // dano base do clone = STR × fator × 50%
    public static final double DAMAGE_PER_STR = 2.7;
    /**
     * For example, STR 100 gives 100 × 2.7 × 0.5 = 135 as each clone's attack attribute base.
     */
    public static final double DAMAGE_FACTOR = 0.5;
    private static final int USES_PER_LEVEL = 5;

    private static final String KEY = "narutominec_clone";

    /**
     * Missing tags are created on read, so even a query such as isUnlocked writes an empty subtag
     * into the player's data.
     */
    private static CompoundTag root(Player p) {
        CompoundTag data = p.getPersistentData();
        if (!data.m_128425_(Player.PERSISTED_NBT_TAG, Tag.TAG_COMPOUND)) {
            data.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        }
        CompoundTag persisted = data.m_128469_(Player.PERSISTED_NBT_TAG);
        if (!persisted.m_128425_(KEY, Tag.TAG_COMPOUND)) {
            persisted.m_128365_(KEY, new CompoundTag());
        }
        return persisted.m_128469_(KEY);
    }

    public static boolean isUnlocked(Player p) {
        return root(p).m_128471_("unlocked");
    }

    public static int getLevel(Player p) {
        // A missing level reads as 0 and is raised to 1, so a newly unlocked player summons one
        // clone.
        return Math.max(1, root(p).m_128451_("level"));
    }

    private static void msg(ServerPlayer p, String s) {
        p.m_5661_(Component.m_237113_(s), true);
    }

    /**
     * Only clones inside a box extending 128 blocks around the player are found. Clones farther
     * away are neither dispelled nor counted, and a cast would summon more.
     */
    public static List<ShadowClone> clonesOf(ServerPlayer p) {
        return p.m_9236_().m_6443_(ShadowClone.class,
                p.m_20191_().m_82400_(128.0),
                c -> p.m_20148_().equals(c.getOwnerUUID()));
    }

    // ===== ativação (servidor) =====
    public static void cast(ServerPlayer p) {
        if (!ClanData.has(p)) return; // sem clã não conjura
        // com clones ativos, o jutsu os dispersa em vez de invocar outros
        List<ShadowClone> existing = clonesOf(p);
        if (!existing.isEmpty()) {
            for (ShadowClone c : existing) c.dispel();
            msg(p, "Clones dissipados");
            return;
        }
        // o clã Sem Chakra não usa jutsu
        if (Clan.fromId(ClanData.get(p)) == Clan.SEM_CHAKRA) {
            msg(p, "Seu clã não usa chakra");
            return;
        }
        if (!isUnlocked(p)) { // bloqueado até ser aprendido
            msg(p, "Você ainda não aprendeu o Clone das Sombras");
            return;
        }
        // sem foco (Chakra Control) não conjura jutsu nenhum
        if (!ChakraControl.isActive(p)) {
            msg(p, "Ative o Chakra Control (R) para usar jutsus");
            return;
        }
        int level = getLevel(p);
        // The cost is 10% per clone. At level 3, the cast spends 30% of max chakra. If spendChakra
        // returns false, nothing spawns and progress does not advance.
        double cost = CombatEvents.getMaxChakra(p) * COST_FRACTION * level;
        if (!CombatEvents.spendChakra(p, cost)) {
            msg(p, "Chakra insuficiente para o Clone das Sombras");
            return;
        }
        // The raw STR attribute is used here, with no Forms multiplier.
        double damage = PlayerStats.getAttributes(p)[0] * DAMAGE_PER_STR * DAMAGE_FACTOR;
        ServerLevel world = p.m_284548_();
        for (int i = 0; i < level; i++) {
            ShadowClone clone = ModEntities.SHADOW_CLONE.m_20615_(world);
            // If a clone cannot be created it is skipped. The chakra is still spent and fewer
            // clones appear.
            if (clone == null) continue;
            // Clones are spaced evenly on a circle of radius 1.6. At level 4 they sit at 0, 90,
            // 180 and 270 degrees.
            double angle = Math.PI * 2 * i / level;
            clone.m_7678_(p.m_20185_() + Math.cos(angle) * 1.6, p.m_20186_(),
                    p.m_20189_() + Math.sin(angle) * 1.6, p.m_146908_(), 0);
            clone.setOwner(p.m_20148_());
            AttributeInstance atk = clone.m_21051_(Attributes.f_22281_);
            if (atk != null) atk.m_22100_(damage);
            world.m_7967_(clone);
            world.m_8767_(ParticleTypes.f_123796_, clone.m_20185_(), clone.m_20186_() + 1,
                    clone.m_20189_(), 15, 0.3, 0.5, 0.3, 0.05);
        }
        // progressão: 5 usos sobem 1 nível (até o máximo)
        if (level < MAX_LEVEL) {
            CompoundTag t = root(p);
            int uses = t.m_128451_("uses") + 1;
            // The fifth counted use resets uses to 0 and raises the level. Reaching level 5 from
            // level 1 takes 20 successful casts.
            if (uses >= USES_PER_LEVEL) {
                t.m_128405_("uses", 0);
                t.m_128405_("level", level + 1);
                msg(p, "Clone das Sombras subiu para o nível " + (level + 1));
            } else {
                t.m_128405_("uses", uses);
                msg(p, "Clone das Sombras!");
            }
        } else {
            // At maximum level the use counter is no longer updated.
            msg(p, "Clone das Sombras!");
        }
    }

    // ===== comandos de admin =====
    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        // Registers narutoclone with unlock, reset and level branches, each acting on the player
        // who runs the command.
        event.getDispatcher().register(Commands.m_82127_("narutoclone")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("unlock").executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    CompoundTag t = root(p);
                    t.m_128379_("unlocked", true);
                    // An existing level of 1 or more is kept, so unlock never lowers progress.
                    if (t.m_128451_("level") < 1) t.m_128405_("level", 1);
                    msg(p, "Clone das Sombras desbloqueado");
                    return 1;
                }))
                .then(Commands.m_82127_("reset").executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    // Active clones in search range are dispelled before the data is removed, so
                    // none stay behind after the reset.
                    for (ShadowClone c : clonesOf(p)) c.dispel();
                    CompoundTag data = p.getPersistentData();
                    // Reset removes the whole subtag without creating tags first. Afterwards the
                    // jutsu is locked, the level reads as 1 and uses as 0.
                    if (data.m_128425_(Player.PERSISTED_NBT_TAG, Tag.TAG_COMPOUND)) {
                        data.m_128469_(Player.PERSISTED_NBT_TAG).m_128473_(KEY);
                    }
                    return 1;
                }))
                .then(Commands.m_82127_("level")
                        .then(Commands.m_82129_("nivel", IntegerArgumentType.integer(1, MAX_LEVEL))
                                .executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().m_81375_();
                                    CompoundTag t = root(p);
                                    t.m_128379_("unlocked", true);
                                    // The parser limits the argument to 1..MAX_LEVEL. Setting a
                                    // level also unlocks the jutsu and restarts the use count.
                                    t.m_128405_("level", IntegerArgumentType.getInteger(ctx, "nivel"));
                                    t.m_128405_("uses", 0);
                                    return 1;
                                })))
        );
    }
}
