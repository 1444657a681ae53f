/*
 * Training mob that targets its own owner, whose UUID is held in synced data as in ShadowClone.
 * When f_46443_ is false, m_8119_ ends the session if the owner is missing, fails m_6084_, passes
 * m_5833_, outlives LIFETIME_TICKS or is too far away. Ending the session messages the owner and
 * calls dispel, which gives no reward. Otherwise m_8119_ keeps the owner targeted. m_6667_ calls
 * ShadowTraining.reward only when the killer is the owner or a ShadowClone of that same owner.
 */
package com.example.examplemod.entity;

import com.example.examplemod.stats.ShadowTraining;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Boneco das Sombras — mob de treino que ataca o próprio dono. Não sabe
 * usar técnicas, só ataca. Derrotá-lo (pelo dono ou por um clone dele)
 * concede a recompensa de treino.
 */
public class ShadowDummy extends PathfinderMob {

    private static final EntityDataAccessor<Optional<UUID>> OWNER =
            SynchedEntityData.m_135353_(ShadowDummy.class, EntityDataSerializers.f_135041_);

    /**
     * 20 * 120 = 2400, checked with '>' against f_19797_.
     */
    private static final int LIFETIME_TICKS = 20 * 120; // 2 min
    /**
     * Compared against m_20280_ as 48 * 48 = 2304; for example, an owner 50 blocks away gives 2500
     * > 2304, so the session ends.
     */
    private static final double MAX_DISTANCE = 48.0;

    public ShadowDummy(EntityType<? extends ShadowDummy> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22277_, 48.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OWNER, Optional.empty());
    }

    public void setOwner(UUID uuid) { this.f_19804_.m_135381_(OWNER, Optional.ofNullable(uuid)); }
    public UUID getOwnerUUID() { return this.f_19804_.m_135370_(OWNER).orElse(null); }
    public Player getOwner() {
        UUID id = getOwnerUUID();
        return id == null ? null : this.m_9236_().m_46003_(id);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.1D, true));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 16.0f));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;
        Player owner = getOwner();
        if (owner == null || !owner.m_6084_() || owner.m_5833_()
                || this.f_19797_ > LIFETIME_TICKS
                || this.m_20280_(owner) > MAX_DISTANCE * MAX_DISTANCE) {
            // Treino encerrado — o dono NÃO ganha nada
            if (owner instanceof ServerPlayer sp) {
                // Only a ServerPlayer owner gets the message; a null owner skips it and the dummy
                // is still dispelled.
                sp.m_5661_(Component.m_237113_("Treino encerrado"), true);
            }
            dispel();
            return;
        }
        // Every tenth f_19797_ value, the owner is retargeted only when there is no target or the
        // current one fails m_6084_.
        if (this.f_19797_ % 10 == 0 && (this.m_5448_() == null || !this.m_5448_().m_6084_())) {
            this.m_6710_(owner);
        }
    }

    /** Dissipa com efeito de fumaça, sem recompensa. */
    public void dispel() {
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 1,
                    this.m_20189_(), 20, 0.3, 0.5, 0.3, 0.05);
            sl.m_5594_(null, this.m_20183_(), SoundEvents.f_11937_,
                    SoundSource.PLAYERS, 0.8f, 1.4f);
        }
        // Runs whether or not the level is a ServerLevel, and never calls ShadowTraining.
        this.m_146870_();
    }

    @Override
    public void m_6667_(DamageSource source) {
        // super runs on both sides before the f_46443_ check, so the reward logic runs only when
        // f_46443_ is false.
        super.m_6667_(source);
        if (this.m_9236_().f_46443_) return;
        // Recompensa só se o golpe final veio do dono ou de um clone dele.
        Entity killer = source.m_7639_();
        ServerPlayer winner = null;
        // With no owner UUID, equals(null) is false in both branches, so an ownerless dummy never
        // rewards anyone. A clone's kill credits the clone's owner, not the clone.
        if (killer instanceof ServerPlayer sp
                && sp.m_20148_().equals(getOwnerUUID())) {
            winner = sp;
        } else if (killer instanceof ShadowClone sc && sc.getOwner()
                instanceof ServerPlayer cloneOwner
                && cloneOwner.m_20148_().equals(getOwnerUUID())) {
            winner = cloneOwner;
        }
        if (winner != null) {
            // Reached at most once per m_6667_ call, for the owner only.
            ShadowTraining.reward(winner);
        }
    }

    @Override public boolean m_6785_(double distance) { return false; }
    @Override public boolean m_142391_() { return false; }
}
