// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

/** A cause of damage: its type, the entity behind it and the one that hit. */
public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity direct;
    private final Entity causing;

    public DamageSource(ResourceKey<DamageType> type, Entity direct, Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    public Entity m_7639_() { return causing; }

    public Entity m_7640_() { return direct; }

    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }
}
