// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Makes damage sources. */
public class DamageSources {
    public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.f_268566_, player, player); }

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.f_268464_, mob, mob); }

    public DamageSource m_268989_() { return new DamageSource(DamageTypes.f_268671_, null, null); }
}
