/*
 * Implements one mob class for every NpcType. The type id, a Kakashi shield counter and an
 * optional owner UUID live in synced entity data. setNpcType turns a type and a multiplier into
 * attribute values plus a damage factor that NpcCombat reads. Each server tick counts down an
 * optional life timer, removes hostile or ally NPCs whose owner is gone, and points hostile ones
 * at the owner. Kakashi takes no normal damage: the owner's hits strip shield and teleport him,
 * and a hit at zero shield defeats him. Deaths and defeats are reported to Missions.
 */
package com.example.examplemod.entity;

import com.example.examplemod.stats.Dialogues;
import com.example.examplemod.stats.Missions;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * NPCs do mod: inimigos, aliados e NPCs de diálogo. Cada tipo recebe atributos
 * (vida, dano, defesa, velocidade) multiplicados por um fator.
 * Inimigos atacam o dono; aliados seguem o dono; os demais são invulneráveis e abrem diálogo.
 */
public class NarutoNpc extends PathfinderMob {

    /**
     * Stores NpcType.id rather than the enum; getNpcType maps unknown ids to NARUTO.
     */
    private static final EntityDataAccessor<Integer> TYPE =
            SynchedEntityData.m_135353_(NarutoNpc.class, EntityDataSerializers.f_135028_);
    /**
     * Remaining Kakashi shield. It stays 0 for other types, because only setNpcType for KAKASHI
     * writes it.
     */
    private static final EntityDataAccessor<Integer> SHIELD =
            SynchedEntityData.m_135353_(NarutoNpc.class, EntityDataSerializers.f_135028_);
    /**
     * Empty until setOwner is called; setOwner(null) empties it again.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER =
            SynchedEntityData.m_135353_(NarutoNpc.class, EntityDataSerializers.f_135041_);

    public static final int KAKASHI_SHIELD = 50;
    /**
     * 50 / 2 means 25 counted owner hits empty the shield, and the 26th counted hit defeats
     * Kakashi.
     */
    private static final int SHIELD_PER_HIT = 2;
    /**
     * Minimum gap, in m_46467_ game time, between two counted hits; hits that come faster are
     * ignored.
     */
    private static final long HIT_COOLDOWN = 6;

    private static final double MAX_ATTRIBUTE_HEALTH = 1.0E9;
    /**
     * Each scaled spd point adds 0.3% to move speed, with the factor capped at 2.5. Haku (spd 90)
     * at mult 1 gets 1.27 × 0.46 = 0.5842; at mult 10 the factor would be 3.7 and is capped to
     * 2.5.
     */
    private static final double SPEED_PER_POINT = 0.003;
    private static final double MAX_SPEED_FACTOR = 2.5;
    /**
     * Defense that halves incoming damage, since the factor is 1 - def / (def + 100).
     */
    private static final double DEFENSE_SCALE = 100.0;

    /**
     * Starts far in the past so the first owner hit always passes the cooldown check.
     */
    private long lastCounted = -100;
    /**
     * -1 means no timer. After setLife(n) with n >= 0, the NPC dispels on the (n+1)th server tick,
     * so setLife(0) dispels on the next tick.
     */
    private int lifeLeft = -1;
    private double damageFactor = 1.0;

    public NarutoNpc(EntityType<? extends NarutoNpc> type, Level level) {
        super(type, level);
    }

    /**
     * Registration defaults; setNpcType overwrites three of these bases per type.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults: type id 0 (NARUTO), no shield, no owner.
        this.f_19804_.m_135372_(TYPE, 0);
        this.f_19804_.m_135372_(SHIELD, 0);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
    }

    public NpcType getNpcType() {
        return NpcType.byId(this.f_19804_.m_135370_(TYPE));
    }

    public int getShield() {
        return this.f_19804_.m_135370_(SHIELD);
    }

    /** Multiplicador do dano recebido, conforme a defesa e o teto de vida do atributo. */
    public double getDamageFactor() {
        return damageFactor;
    }

    public void setOwner(UUID owner) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(owner));
    }

    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    public Player getOwner() {
        UUID id = getOwnerUUID();
        // Returns null when no owner is set or m_46003_ finds no such player; hostile and ally
        // NPCs then dispel on their next tick.
        return id == null ? null : this.m_9236_().m_46003_(id);
    }

    public void setLife(int ticks) {
        this.lifeLeft = ticks;
    }

    public boolean isLeaving() {
        return lifeLeft >= 0;
    }

    private void setAttr(Attribute attr, double value) {
        AttributeInstance inst = this.m_21051_(attr);
        if (inst != null) {
            inst.m_22100_(value);
        }
    }

    /**
     * Scales the type's base stats by mult and applies them. It also refills health to the new
     * maximum, so call it after spawning. Example: Mizuki (def 50, hp 35) at mult 2 has defense
     * 100 and hp 70, so damageFactor = 1 × (1 - 100/200) = 0.5.
     */
    public void setNpcType(NpcType type, double mult) {
        this.f_19804_.m_135381_(TYPE, type.id);

        double hp = type.hp * mult;
        double defense = type.def * mult;
        double speedFactor = Math.min(MAX_SPEED_FACTOR, 1.0 + type.spd * mult * SPEED_PER_POINT);

        setAttr(Attributes.f_22276_, Math.min(MAX_ATTRIBUTE_HEALTH, hp));
        setAttr(Attributes.f_22281_, type.dmg * mult);
        setAttr(Attributes.f_22279_, type.moveSpeed * speedFactor);

        // vida acima do teto do atributo vira redução de dano
        double hpScale = hp > MAX_ATTRIBUTE_HEALTH ? MAX_ATTRIBUTE_HEALTH / hp : 1.0;
        // With hp 2e9, hpScale is 0.5, so damage is halved again on top of the defense reduction.
        this.damageFactor = hpScale * (1.0 - defense / (defense + DEFENSE_SCALE));

        this.m_21153_(this.m_21233_());
        // This flag is true only for types that are neither hostile nor ally.
        this.m_20331_(!type.hostile && !type.ally);
        if (!type.hostile) {
            this.m_21530_();
        }
        // Only KAKASHI resets the shield to 50; for other types SHIELD keeps its current value.
        if (type == NpcType.KAKASHI) {
            this.f_19804_.m_135381_(SHIELD, KAKASHI_SHIELD);
        }
        refreshName();
    }

    /**
     * Rebuilds the name from the current type and appends the shield for KAKASHI, e.g. "Kakashi
     * [48]". It is called after each shield change so the number tracks hits.
     */
    private void refreshName() {
        NpcType t = getNpcType();
        String text = t.displayName;
        if (t == NpcType.KAKASHI) {
            text += "  [" + getShield() + "]";
        }
        this.m_6593_(Component.m_237113_(text));
        this.m_20340_(true);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take priority: floating, then melee, then following the owner, then
        // looking at players.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.3, true));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 10.0F));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        // Pre-decrement: the timer goes from 0 to -1 on the following tick, and the NPC dispels
        // then.
        if (lifeLeft >= 0 && --lifeLeft < 0) {
            dispel();
            return;
        }
        NpcType t = getNpcType();
        if (!t.hostile && !t.ally) {
            return;
        }
        Player owner = getOwner();
        // Hostile and ally NPCs vanish when the owner is missing, dead, a spectator,
        // or is over 96 blocks away. The distance is compared squared.
        if (owner == null || !owner.m_6084_() || owner.m_5833_() || this.m_20280_(owner) > 96.0 * 96.0) {
            dispel();
            return;
        }
        // Every 10 ticks, a hostile NPC with no living target targets its owner again.
        if (t.hostile && f_19797_ % 10 == 0) {
            if (this.m_5448_() == null || !this.m_5448_().m_6084_()) {
                this.m_6710_(owner);
            }
        }
    }

    public void dispel() {
        // Particles and sound play only on a server level, but the entity is removed either way.
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123796_, m_20185_(), m_20186_() + 1.0, m_20189_(),
                    25, 0.3, 0.6, 0.3, 0.05);
            sl.m_5594_(null, this.m_20183_(), SoundEvents.f_11937_,
                    SoundSource.PLAYERS, 0.8F, 1.4F);
        }
        this.m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_9236_().f_46443_) {
            return false;
        }
        // Only the owner, attacking as a player, affects Kakashi. These hits never reach the
        // superclass, so health never drops.
        if (getNpcType() == NpcType.KAKASHI) {
            Entity attacker = source.m_7639_();
            if (attacker instanceof ServerPlayer p && p.m_20148_().equals(getOwnerUUID())) {
                long now = this.m_9236_().m_46467_();
                // Hits at game times 100 and 104 count once, since 104 - 100 = 4 < 6; a hit at 106
                // counts.
                if (now - lastCounted < HIT_COOLDOWN) {
                    return false;
                }
                lastCounted = now;
                // The shield is checked before it is reduced, so the hit that brings it to 0 only
                // teleports. The next counted hit reports the defeat and removes Kakashi without
                // going through m_6667_.
                if (getShield() <= 0) {
                    if (this.m_9236_() instanceof ServerLevel sl) {
                        sl.m_8767_(ParticleTypes.f_123759_, m_20185_(), m_20186_() + 1.0, m_20189_(),
                                30, 0.4, 0.6, 0.4, 0.05);
                        sl.m_5594_(null, this.m_20183_(), SoundEvents.f_11913_,
                                SoundSource.PLAYERS, 0.6F, 1.6F);
                    }
                    Missions.markDefeated(this);
                    this.m_146870_();
                    return true;
                }
                // Clamped at 0 in case the shield is not a multiple of SHIELD_PER_HIT.
                this.f_19804_.m_135381_(SHIELD, Math.max(0, getShield() - SHIELD_PER_HIT));
                refreshName();
                if (this.m_9236_() instanceof ServerLevel sl) {
                    sl.m_8767_(ParticleTypes.f_123796_, m_20185_(), m_20186_() + 1.0, m_20189_(),
                            12, 0.3, 0.5, 0.3, 0.03);
                    sl.m_5594_(null, this.m_20183_(), SoundEvents.f_11852_,
                            SoundSource.PLAYERS, 0.5F, 1.8F);
                }
                // Picks a random point on a 3-block circle around the NPC, at the same height.
                double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
                this.m_20984_(m_20185_() + Math.cos(angle) * 3.0, m_20186_(), m_20189_() + Math.sin(angle) * 3.0, false);
                return true;
            }
            return false;
        }
        // Other types take the normal damage path, and NpcCombat then scales the amount by
        // damageFactor.
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (!this.m_9236_().f_46443_) {
            Missions.onNpcDeath(this, source);
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (getNpcType().hostile) {
            return InteractionResult.PASS;
        }
        // Opens the dialogue once per interaction: server side only, main hand only.
        if (!this.m_9236_().f_46443_ && hand == InteractionHand.MAIN_HAND && player instanceof ServerPlayer sp) {
            Dialogues.open(sp, this);
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    public boolean m_142391_() {
        return !getNpcType().hostile;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the type id is written here; owner, shield, multiplier and life timer are not part
        // of this tag.
        tag.m_128405_("NpcType", getNpcType().id);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("NpcType")) {
            // Reapplies the type with multiplier 1.0. This resets attributes to base values,
            // refills health and, for KAKASHI, sets the shield back to 50.
            setNpcType(NpcType.byId(tag.m_128451_("NpcType")), 1.0);
        }
    }

    /**
     * Moves an ally toward its owner. It claims only the MOVE flag, so looking and attacking goals
     * can still run.
     */
    static class FollowOwnerGoal extends Goal {
        private final NarutoNpc npc;
        private int cooldown;

        FollowOwnerGoal(NarutoNpc npc) {
            this.npc = npc;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            Player owner = npc.getOwner();
            // Starts when the squared distance is above 16 (4 blocks) and continues until it falls
            // to 6 (about 2.4 blocks), so the NPC does not start and stop at a single edge.
            return npc.getNpcType().ally && owner != null && npc.m_20280_(owner) > 16.0;
        }

        @Override
        public boolean m_8045_() {
            Player owner = npc.getOwner();
            return npc.getNpcType().ally && owner != null && npc.m_20280_(owner) > 6.0;
        }

        @Override
        public void m_8056_() {
            cooldown = 0;
        }

        @Override
        public void m_8041_() {
            npc.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            Player owner = npc.getOwner();
            if (owner == null) {
                return;
            }
            // Beyond 20 blocks the NPC is placed on the owner instead of walking.
            if (npc.m_20280_(owner) > 20.0 * 20.0) {
                npc.m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
                return;
            }
            // Renews the path at most every 10 ticks. Because m_8056_ resets cooldown to 0, the
            // first tick paths at once.
            if (--cooldown <= 0) {
                cooldown = 10;
                npc.m_21573_().m_5624_(owner, 1.2);
            }
        }
    }
}
