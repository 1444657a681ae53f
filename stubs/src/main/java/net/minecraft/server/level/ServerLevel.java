// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;

/** The overworld on the server. */
public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final StructureManager structureManager = new StructureManager(this);

    public ServerLevel(MinecraftServer server, World world) {
        super(world, false);
        this.server = server;
    }

    public ServerLevel m_6018_() { return this; }

    public Entity m_8791_(UUID id) {
        for (Entity e : entities()) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    /**
     * Sends no particles and returns count, while the host returns how many players it sent them
     * to.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        return count;
    }

    public RegistryAccess m_9598_() { return server.m_206579_(); }

    public ServerChunkCache m_7726_() { return chunkSource; }

    public StructureManager m_215010_() { return structureManager; }
}
