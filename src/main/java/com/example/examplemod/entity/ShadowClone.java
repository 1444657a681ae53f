/*
 * Pathfinder mob tied to an owner UUID kept in synced entity data; setOwner writes it and getOwner
 * resolves it to a Player in the clone's level. When f_46443_ is false, the m_8119_ override
 * dispels the clone once the owner is unresolved, fails m_6084_, or f_19797_ passes
 * LIFETIME_TICKS. Otherwise, on every tenth f_19797_ value, it copies a recent target of the
 * owner. Any damage not from the owner makes m_6469_ dispel it, so one hit removes it.
 * FollowOwnerGoal, registered beside MeleeAttackGoal, walks or teleports it back to the owner.
 */
package com.example.examplemod.entity;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Clone das Sombras (Kage Bunshin) — acompanha o jogador, um impacto remove.
 * Ataca o mesmo alvo que o jogador acabou de bater/levar.
 */
public class ShadowClone extends PathfinderMob {

    /**
     * Holds an empty Optional until setOwner is called; m_8097_ must define that default before
     * any get or set on it.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER =
            SynchedEntityData.m_135353_(ShadowClone.class, EntityDataSerializers.f_135041_);

    /**
     * 20 * 60 = 1200; f_19797_ is compared with '>', so the clone is dispelled once f_19797_
     * reaches 1201.
     */
    private static final int LIFETIME_TICKS = 20 * 60; // 1 min

    public ShadowClone(EntityType<? extends ShadowClone> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.32)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OWNER, Optional.empty());
    }

    /**
     * A null uuid is stored as Optional.empty, so getOwnerUUID returns null and the next m_8119_
     * pass dispels the clone.
     */
    public void setOwner(UUID uuid) { this.f_19804_.m_135381_(OWNER, Optional.ofNullable(uuid)); }
    public UUID getOwnerUUID() { return this.f_19804_.m_135370_(OWNER).orElse(null); }
    public Player getOwner() {
        UUID id = getOwnerUUID();
        // With no UUID this skips m_46003_ and returns null, which m_8119_ and FollowOwnerGoal
        // both treat as having no owner.
        return id == null ? null : this.m_9236_().m_46003_(id);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, true));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Owner checks, retargeting and dispel all run only when f_46443_ is false.
        if (this.m_9236_().f_46443_) return;
        Player owner = getOwner();
        // The owner null check comes first, so m_6084_ is never called on a null owner.
        if (owner == null || !owner.m_6084_() || this.f_19797_ > LIFETIME_TICKS) {
            dispel();
            return;
        }
        if (this.f_19797_ % 10 == 0) {
            // alvo = ultimo que o jogador acertou ou que o acertou (recente)
            LivingEntity lastTarget = owner.m_21214_();
            LivingEntity whoHit = owner.m_21188_();
            // m_21214_ wins over m_21188_ and must be recent: with owner f_19797_ 500 and m_21215_
            // 450, 50 < 100, so it becomes the target; at 380 the gap is 120 and the whoHit branch
            // is tried instead. The owner and other clones are excluded.
            if (lastTarget != null && lastTarget.m_6084_() && lastTarget != owner
                    && !(lastTarget instanceof ShadowClone)
                    && owner.f_19797_ - owner.m_21215_() < 100) {
                this.m_6710_(lastTarget);
            } else if (whoHit != null && whoHit.m_6084_()
                    && !(whoHit instanceof ShadowClone)
                    && owner.f_19797_ - owner.m_21213_() < 100) {
                this.m_6710_(whoHit);
            }
        }
        // Drops a target that fails m_6084_ between the ten-tick refreshes.
        if (this.m_5448_() != null && !this.m_5448_().m_6084_()) {
            this.m_6710_(null);
        }
    }

    /** Some com efeito de fumaça. */
    public void dispel() {
        // Particles and sound are sent only when the level is a ServerLevel; m_146870_ runs in
        // every case.
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 1,
                    this.m_20189_(), 20, 0.3, 0.5, 0.3, 0.05);
            sl.m_5594_(null, this.m_20183_(), SoundEvents.f_11937_,
                    SoundSource.PLAYERS, 0.8f, 1.4f);
        }
        this.m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_9236_().f_46443_) return false;
        UUID ownerId = getOwnerUUID();
        // Damage whose m_7639_ entity has the owner's UUID is ignored and returns false. All other
        // damage, including damage with a null m_7639_, dispels the clone without calling super,
        // so amount is never applied.
        if (source.m_7639_() != null && source.m_7639_().m_20148_().equals(ownerId)) return false;
        dispel();
        return true;
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Other clones and the owner are rejected before super's check is consulted.
        if (target instanceof ShadowClone) return false;
        UUID ownerId = getOwnerUUID();
        if (ownerId != null && target.m_20148_().equals(ownerId)) return false;
        return super.m_6779_(target);
    }

    @Override public boolean m_6785_(double distance) { return false; }
    @Override public boolean m_142391_() { return false; }

    /**
     * Claims only the MOVE flag and compares m_20280_ against squared thresholds. It starts beyond
     * 25 (5 blocks) and keeps running while beyond 6 (about 2.45 blocks), so the clone does not
     * stop and restart at one edge.
     */
    static class FollowOwnerGoal extends Goal {
        private final ShadowClone clone;
        private int cooldown;
        FollowOwnerGoal(ShadowClone clone) {
            this.clone = clone;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }
        @Override public boolean m_8036_() {
            Player o = clone.getOwner();
            return o != null && clone.m_20280_(o) > 25.0;
        }
        @Override public boolean m_8045_() {
            Player o = clone.getOwner();
            return o != null && clone.m_20280_(o) > 6.0;
        }
        @Override public void m_8056_() { cooldown = 0; }
        /**
         * Stops the path started in m_8037_ when the goal ends, so the clone does not keep walking
         * after reaching the owner.
         */
        @Override public void m_8041_() { clone.m_21573_().m_26573_(); }
        @Override public void m_8037_() {
            Player o = clone.getOwner();
            if (o == null) return;
            // 576 = 24 squared; past 24 blocks the clone jumps to the owner's coordinates through
            // m_6021_ instead of pathing.
            if (clone.m_20280_(o) > 576.0) {
                clone.m_6021_(o.m_20185_(), o.m_20186_(), o.m_20189_());
                return;
            }
            // m_8056_ resets cooldown to 0, so the first call paths at once; after that a new path
            // at speed 1.3 is issued every 10 calls.
            if (--cooldown <= 0) {
                cooldown = 10;
                clone.m_21573_().m_5624_(o, 1.3);
            }
        }
    }
}
