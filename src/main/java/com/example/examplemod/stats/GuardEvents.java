package com.example.examplemod.stats;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.network.GuardAnimPacket;
import com.example.examplemod.network.ModNetwork;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Guard mode ("guarda"): while held, damage that has a source entity is reduced
 * by a base amount plus the defence attribute (index 2) and costs Stamina.
 * When stamina runs out the guard breaks and can only be raised again after a
 * short cooldown.
 */
@Mod.EventBusSubscriber(modid = "narutominec")
public class GuardEvents {

    /** Base mitigation and how much each point of Resistência adds. */
    private static final double BASE_REDUCTION = 0.50;
    /**
     * Each defence point adds 0.05%, so the 90% cap is reached at 800 defence.
     */
    private static final double REDUCTION_PER_DEF = 0.0005;
    private static final double MAX_REDUCTION = 0.90;
    /** Stamina spent per point of incoming damage. */
    private static final double STAMINA_PER_DAMAGE = 5.0;
    /** Ticks before the guard can be raised again after breaking. */
    private static final long BREAK_COOLDOWN_TICKS = 60L;
    /** Movement slow while guarding (multiplies the base speed). */
    private static final double SLOW_AMOUNT = -0.40;
    /**
     * A fixed id lets the slow be found and removed later, and stops it from being stacked.
     */
    private static final UUID SLOW_ID = UUID.fromString("5f1c2a10-0000-4000-8000-000000000010");

    /**
     * Guard state lives in memory only and is cleared on respawn and logout.
     */
    private static final Set<UUID> GUARDING = ConcurrentHashMap.newKeySet();
    /** game-time (ticks) until which guarding is blocked (after a break). */
    private static final Map<UUID, Long> BROKEN_UNTIL = new ConcurrentHashMap<>();

    public static boolean isGuarding(Player p) {
        return GUARDING.contains(p.m_20148_());
    }

    /**
     * Lowering the guard always succeeds, even during the cooldown or without a clan.
     */
    public static void setGuarding(ServerPlayer p, boolean on) {
        if (!on) {
            GUARDING.remove(p.m_20148_());
            removeSlow(p);
            ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> p),
                    new GuardAnimPacket(p.m_19879_(), false));
            return;
        }
        if (!ClanData.has(p)) return;
        // Game time in ticks, the same clock BROKEN_UNTIL is stored in.
        long now = p.m_9236_().m_46467_();
        Long until = BROKEN_UNTIL.get(p.m_20148_());
        if (until != null && now < until) {
            p.m_5661_(Component.m_237113_("Guarda quebrada! Aguarde um pouco"), true);
            return;
        }
        GUARDING.add(p.m_20148_());
        ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> p),
                new GuardAnimPacket(p.m_19879_(), true));
        AttributeInstance inst = p.m_21051_(Attributes.f_22279_);
        // Adds the modifier only if it is not already present, so raising the guard again does not
        // fail or stack.
        if (inst != null && inst.m_22111_(SLOW_ID) == null) {
            inst.m_22118_(new AttributeModifier(SLOW_ID, "naruto_guard", SLOW_AMOUNT,
                    AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    private static void removeSlow(ServerPlayer p) {
        AttributeInstance inst = p.m_21051_(Attributes.f_22279_);
        if (inst != null && inst.m_22111_(SLOW_ID) != null) inst.m_22120_(SLOW_ID);
    }

    /**
     * Low priority lets most other handlers adjust the amount before the reduction is applied.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer victim)) return;
        if (!isGuarding(victim)) return;

        DamageSource source = event.getSource();
        // Only damage with an attacker or direct source entity is guarded, not the environment.
        if (source.m_7639_() == null && source.m_7640_() == null) return;

        double raw = event.getAmount();
        int[] attrs = PlayerStats.getAttributes(victim);
        // Attribute slot 2 is defence. With 0 defence the reduction is the base 50%.
        double reduction = Math.min(MAX_REDUCTION, BASE_REDUCTION + attrs[2] * REDUCTION_PER_DEF);

        // The stamina cost is based on raw damage, not reduced damage. A 4-point hit costs 20
        // stamina.
        if (!CombatEvents.spendStamina(victim, raw * STAMINA_PER_DAMAGE)) {
            // Stamina ran out: guard breaks, and this blow lands in full.
            setGuarding(victim, false);
            // After a break the guard stays blocked for 60 ticks, which is 3 seconds.
            BROKEN_UNTIL.put(victim.m_20148_(), victim.m_9236_().m_46467_() + BREAK_COOLDOWN_TICKS);
            victim.m_5661_(Component.m_237113_("Guarda quebrada!"), true);
            victim.m_9236_().m_5594_(null, victim.m_20183_(), SoundEvents.f_12347_, SoundSource.PLAYERS, 1f, 1f);
            return;
        }
        // With 50% reduction a 4-point hit becomes 2.
        event.setAmount((float) (raw * (1.0 - reduction)));
        victim.m_9236_().m_5594_(null, victim.m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1f, 1f);
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) {
            GUARDING.remove(p.m_20148_());
            BROKEN_UNTIL.remove(p.m_20148_());
            removeSlow(p);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        GUARDING.remove(event.getEntity().m_20148_());
        BROKEN_UNTIL.remove(event.getEntity().m_20148_());
    }
}
