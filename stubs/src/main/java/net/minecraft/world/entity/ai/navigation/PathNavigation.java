// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Moves the mob straight toward an entity at its speed. */
public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_5624_(Entity target, double speed) {
        this.target = target;
        this.speed = speed;
        return true;
    }

    public void m_26573_() { target = null; }

    public void m_7638_() {
        if (target == null) return;
        Vec3 to = target.m_20182_().m_82546_(mob.m_20182_());
        Vec3 flat = new Vec3(to.f_82479_, 0, to.f_82481_);
        double dist = flat.m_82553_();
        if (dist < 1.0) return;
        double step = Math.min(dist - 1.0, speed * mob.m_21133_(Attributes.f_22279_));
        Vec3 move = flat.m_82541_().m_82490_(step);
        // The position is set directly and passes through blocks; the game follows a computed
        // path.
        mob.m_6034_(mob.m_20185_() + move.f_82479_, mob.m_20186_(), mob.m_20189_() + move.f_82481_);
    }
}
