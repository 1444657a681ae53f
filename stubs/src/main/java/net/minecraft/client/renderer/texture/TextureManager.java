// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Registered textures. */
public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();

    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        // Always _1; the real suffix counts up per name.
        ResourceLocation loc = new ResourceLocation("minecraft", "dynamic/" + name + "_1");
        textures.put(loc, texture);
        return loc;
    }

    public DynamicTexture get(ResourceLocation loc) { return textures.get(loc); }
}
