package com.example.examplemod;

import java.util.ArrayList;
import java.util.List;

import com.example.examplemod.entity.NarutoNpc;
import com.example.examplemod.entity.NpcType;
import net.minecraft.world.entity.player.Player;
import standin.Host;

/** The runner's session, with the player brought back to a new start between tests. */
final class Session {
    static final String[] UZUMAKI = {"key K", "click >", "click Selecionar"};
    static final String[] SEM_CHAKRA = {"key K", "click <", "click Selecionar"};

    private Session() {
    }

    /** What the player is told while the code runs. */
    static List<String> told(Runnable code) {
        List<String> out = new ArrayList<>();
        Host.start(out::add);
        try {
            code.run();
        } finally {
            Host.start(s -> { });
        }
        return out;
    }

    /** The NPCs of a type near the player. */
    static List<NarutoNpc> npcs(Host host, NpcType type) {
        List<NarutoNpc> out = new ArrayList<>();
        for (NarutoNpc n : host.level.m_45976_(NarutoNpc.class, host.player.m_20191_().m_82400_(64))) {
            if (n.getNpcType() == type) out.add(n);
        }
        return out;
    }

    static Host fresh(String[] first, String... more) {
        // Resolves to the varargs overload below, not to itself, so this does not recurse.
        Host host = fresh(first);
        host.play(more);
        return host;
    }

    /** A player with no data, no clan, full health and nothing held, then the given lines. */
    static Host fresh(String... lines) {
        // Releases every key a test may hold and closes any screen, so input from an earlier test
        // cannot leak in.
        Host host = Host.start(s -> { });
        host.play("key ESCAPE", "release USE", "release C", "release H", "release W", "release LEFT_ALT", "/narutoreset",
                "/narutomission reset");
        host.player.getPersistentData().m_128473_(Player.PERSISTED_NBT_TAG);
        host.level.entities().forEach(e -> { if (e != host.player) e.m_146870_(); });
        // Blocks, column tops and structure starts are cleared so walls and structures from
        // earlier tests are gone.
        host.level.world().blocks.clear();
        host.level.world().tops.clear();
        host.level.m_215010_().starts().clear();
        // Tests rely on starting at 0.5 64 0.5 with "look 0 0", for example the wall at z 1 in
        // RenderTest.
        host.play("respawn", "biome minecraft:plains", "look 0 0", "tp 0.5 64 0.5", "tick 20");
        host.play(lines);
        return host;
    }
}
