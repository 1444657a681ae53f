package com.example.examplemod.stats;

import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.SyncExtrasPacket;
import com.mojang.brigadier.arguments.IntegerArgumentType;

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
 * Skills extras aprendidas com os NPCs de dojo:
 *  - Meditation (Jiraiya): até 10 níveis; cada nível acelera o charge
 *    do potencial (+CHARGE_BONUS_PER_LEVEL por nível).
 *  - Chakra Sense (Kakashi): tecla N.
 *
 * Persiste no {@code PlayerPersisted} e sincroniza ao
 * cliente via {@link SyncExtrasPacket}.
 */
@Mod.EventBusSubscriber(modid = "narutominec")
public class ExtraSkills {

    /**
     * This bound is used for storage, costs and the command argument, and must match the length of
     * MEDITATION_COSTS.
     */
    public static final int MAX_MEDITATION = 10;

    /** Custo (TP) de cada nível da Meditation. */
    private static final long[] MEDITATION_COSTS = {300, 400, 600, 900, 1300, 1800, 2500, 3500, 5000, 7000};

    /** Bônus de velocidade de charge por nível de Meditation (+25% por nível). */
    private static final double CHARGE_BONUS_PER_LEVEL = 0.25;

    private static final String KEY = "narutominec_extra";

    /**
     * This creates missing compounds on read as well, so a getter call also writes empty tags.
     */
    private static CompoundTag root(Player player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128425_(Player.PERSISTED_NBT_TAG, Tag.TAG_COMPOUND)) {
            data.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        }
        CompoundTag persisted = data.m_128469_(Player.PERSISTED_NBT_TAG);
        if (!persisted.m_128425_(KEY, Tag.TAG_COMPOUND)) {
            persisted.m_128365_(KEY, new CompoundTag());
        }
        return persisted.m_128469_(KEY);
    }

    public static int getMeditation(Player player) {
        // The value is clamped when read, so out-of-range stored data stays within 0..10. A
        // missing key reads as 0.
        return Math.max(0, Math.min(MAX_MEDITATION, root(player).m_128451_("meditation")));
    }

    public static boolean hasSense(Player player) {
        return root(player).m_128471_("sense");
    }

    public static void setMeditation(ServerPlayer player, int level) {
        root(player).m_128405_("meditation", Math.max(0, Math.min(MAX_MEDITATION, level)));
        sync(player);
    }

    public static void setSense(ServerPlayer player, boolean value) {
        root(player).m_128379_("sense", value);
        sync(player);
    }

    /**
     * Multiplicador de velocidade do charge do potencial a partir da Meditation:
     * 1.0 sem meditation; +{@link #CHARGE_BONUS_PER_LEVEL} por nível.
     */
    public static double chargeMult(Player player) {
        return 1.0 + CHARGE_BONUS_PER_LEVEL * getMeditation(player);
    }

    /** Custo (TP) de aprender o {@code n}-ésimo nível da Meditation (1..10). */
    public static long meditationCost(int n) {
        // Out-of-range n is clamped, not rejected: 0 returns the level 1 cost and 11 returns the
        // level 10 cost.
        return MEDITATION_COSTS[Math.max(1, Math.min(MAX_MEDITATION, n)) - 1];
    }

    /** Multiplicador do charge com {@code n} níveis de Meditation (pura, testável). */
    public static double chargeMultFor(int n) {
        // Unlike chargeMult, this does not clamp n.
        return 1.0 + CHARGE_BONUS_PER_LEVEL * n;
    }

    /** Sobe um nível da Meditation pagando em TP (até 10). */
    public static void upgradeMeditation(ServerPlayer player) {
        int lvl = getMeditation(player);
        // Level 1 can only be learned from the NPC dialogue; this path only raises levels 2 to 10.
        if (lvl < 1) {
            player.m_5661_(Component.m_237113_("Aprenda a Meditation com o Jiraiya"), true);
            return;
        }
        if (lvl >= MAX_MEDITATION) {
            player.m_5661_(Component.m_237113_("Meditation já está no máximo"), true);
            return;
        }
        // Example: going from level 3 to level 4 costs MEDITATION_COSTS[3] = 900.
        long cost = meditationCost(lvl + 1);
        if (PlayerStats.getTp(player) < cost) {
            player.m_5661_(Component.m_237113_("TP insuficiente: precisa de " + cost), true);
            return;
        }
        PlayerStats.addTp(player, -cost);
        setMeditation(player, lvl + 1);
        player.m_5661_(Component.m_237113_("Meditation subiu para o nível " + (lvl + 1)), true);
    }

    public static void sync(ServerPlayer player) {
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SyncExtrasPacket(getMeditation(player), hasSense(player)));
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            sync(player);
        }
    }

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        // Ressincroniza a cada 5 s
        if (player.f_19797_ % 100 == 0) {
            sync(player);
        }
    }

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("narutoextra")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("meditation")
                        .then(Commands.m_82129_("nivel", IntegerArgumentType.integer(0, MAX_MEDITATION))
                                .executes(ctx -> {
                                    setMeditation(ctx.getSource().m_81375_(),
                                            IntegerArgumentType.getInteger(ctx, "nivel"));
                                    return 1;
                                })))
                .then(Commands.m_82127_("sense")
                        .executes(ctx -> {
                            setSense(ctx.getSource().m_81375_(), true);
                            return 1;
                        }))
                .then(Commands.m_82127_("reset")
                        .executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            // apaga a chave de extras, voltando aos valores padrão
                            CompoundTag persisted = p.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
                            // Removing the key resets everything to 0 and false on the next read,
                            // because root() recreates an empty compound.
                            persisted.m_128473_(KEY);
                            sync(p);
                            return 1;
                        })));
    }
}
