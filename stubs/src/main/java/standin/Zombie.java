// Stand-in for the host: the runner's own code (loader, session, console), not the real game.
package standin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;

/** A plain vanilla zombie: it fights back whoever hurts it. */
public class Zombie extends PathfinderMob {
    public static final EntityType<Zombie> TYPE = EntityType.Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.95f).m_20712_("minecraft:zombie");

    static {
        DefaultAttributes.put(TYPE, PathfinderMob.m_21552_().m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.f_22284_, 2.0).m_22268_(Attributes.f_22277_, 35.0).m_22265_());
    }

    public Zombie(EntityType<Zombie> type, Level level) {
        super(type, level);
    }

    protected void m_8099_() {
        // This stub only melees, unlike vanilla zombies, which also wander and hunt players.
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
    }

    public void m_8119_() {
        if (m_5448_() == null && m_21188_() != null && m_21188_().m_6084_()) m_6710_(m_21188_());
        super.m_8119_();
    }
}
