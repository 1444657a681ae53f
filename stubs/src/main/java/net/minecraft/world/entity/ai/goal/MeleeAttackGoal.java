// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Walks to the target and hits it every 20 ticks when within 2 blocks. */
public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private int cooldown;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followWithoutSight) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public boolean m_8036_() {
        LivingEntity t = mob.m_5448_();
        return t != null && t.m_6084_() && mob.m_6779_(t);
    }

    public void m_8056_() { cooldown = 0; }

    public void m_8041_() { mob.m_21573_().m_26573_(); }

    public void m_8037_() {
        LivingEntity t = mob.m_5448_();
        if (t == null) return;
        mob.m_21573_().m_5624_(t, speed);
        // The reach is fixed at 2 blocks here; the game derives it from the mobs' widths.
        if (--cooldown <= 0 && mob.m_20280_(t) <= 4.0) {
            cooldown = 20;
            mob.m_7327_(t);
        }
    }
}
