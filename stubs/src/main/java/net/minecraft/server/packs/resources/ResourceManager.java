// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Finds assets/<namespace>/<path> on the class path. */
public class ResourceManager {
    public Optional<java.net.URL> m_213713_(ResourceLocation loc) {
        return Optional.ofNullable(ResourceManager.class.getClassLoader()
                .getResource("assets/" + loc.m_135827_() + "/" + loc.m_135815_()));
    }
}
