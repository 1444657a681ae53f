// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** The player model, wide or slim. */
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    /**
     * Ignores root and slim; the real model builds its parts from them.
     */
    public PlayerModel(ModelPart root, boolean slim) {
    }
}
