// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

/** An entity's model. */
public abstract class EntityModel<T extends Entity> {
}
