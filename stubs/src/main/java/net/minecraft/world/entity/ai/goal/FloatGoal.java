// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Swims up in water; the flat world has none to swim in. */
public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {
    }

    public boolean m_8036_() { return false; }
}
