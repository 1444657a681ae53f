package com.example.examplemod;

import net.minecraft.world.entity.player.Player;
import standin.Host;

/** The runner's session, with the player brought back to a new start between tests. */
final class Session {
    static final String[] UZUMAKI = {"key K", "click >", "click Selecionar"};

    private Session() {
    }

    static Host fresh(String[] first, String... more) {
        Host host = fresh(first);
        host.play(more);
        return host;
    }

    /** A player with no data, no clan, full health and nothing held, then the given lines. */
    static Host fresh(String... lines) {
        Host host = Host.start(s -> { });
        host.play("key ESCAPE", "release USE", "release C", "release H", "release W", "release LEFT_ALT", "/narutoreset",
                "/narutomission reset");
        host.player.getPersistentData().m_128473_(Player.PERSISTED_NBT_TAG);
        host.level.entities().forEach(e -> { if (e != host.player) e.m_146870_(); });
        host.level.world().blocks.clear();
        host.level.world().tops.clear();
        host.level.m_215010_().starts().clear();
        host.play("respawn", "biome minecraft:plains", "look 0 0", "tp 0.5 64 0.5", "tick 20");
        host.play(lines);
        return host;
    }
}
