// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** A model layer's name. */
public record ModelLayerLocation(ResourceLocation model, String layer) {
}
