// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A mob: goals, a target, navigation. */
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {
    }

    public LivingEntity m_5448_() { return target; }

    public void m_6710_(LivingEntity target) { this.target = target; }

    public PathNavigation m_21573_() { return navigation; }

    public void m_21530_() { persistenceRequired = true; }

    public boolean m_6785_(double distance) { return !persistenceRequired; }

    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** A right click on the mob. */
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6071_(player, hand); }

    /** Hits the target with the mob's attack damage as a mob attack. */
    public boolean m_7327_(Entity target) {
        // Only hurts the target here; the game also applies knockback, enchantment effects and
        // fire.
        return target.m_6469_(level.m_269111_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }

    public void m_8119_() {
        super.m_8119_();
        if (!m_6084_() || level.f_46443_) return;
        // Goals run on every tick, and navigation then steps straight toward its target with no
        // pathfinding, unlike the game.
        f_21345_.tick();
        navigation.m_7638_();
    }
}
