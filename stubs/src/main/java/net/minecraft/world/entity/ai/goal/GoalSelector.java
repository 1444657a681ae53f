// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Runs goals by priority; a goal holding a flag keeps lower-priority goals with that flag from running. */
public class GoalSelector {
    private static class Wrapped {
        final int priority;
        final Goal goal;
        boolean running;

        Wrapped(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Wrapped> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Wrapped(priority, goal));
        goals.sort(Comparator.comparingInt(w -> w.priority));
    }

    private boolean blocked(Wrapped w) {
        for (Wrapped o : goals) {
            if (o == w) return false;
            if (o.running && o.priority < w.priority && o.goal.m_7684_().stream().anyMatch(w.goal.m_7684_()::contains)) return true;
        }
        return false;
    }

    public void tick() {
        for (Wrapped w : goals) {
            if (w.running && (!w.goal.m_8045_() || blocked(w))) {
                w.running = false;
                w.goal.m_8041_();
            } else if (!w.running && !blocked(w) && w.goal.m_8036_()) {
                w.running = true;
                w.goal.m_8056_();
            }
        }
        for (Wrapped w : goals) if (w.running) w.goal.m_8037_();
    }
}
