// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/** A living entity: attributes, health, hurt and death with Forge's events, and who it hit last. */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    public float f_20883_, f_20884_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.get(type);
        if (supplier != null) supplier.values().forEach((a, v) -> attributes.put(a, new AttributeInstance(a, v)));
        health = m_21233_();
    }

    public Map<Attribute, AttributeInstance> attributes() { return attributes; }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public double m_21133_(Attribute attribute) {
        AttributeInstance i = attributes.get(attribute);
        return i == null ? 0 : i.m_22135_();
    }

    public float m_21223_() { return health; }

    public void m_21153_(float value) { health = Math.max(0, Math.min(m_21233_(), value)); }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    public int m_21230_() { return (int) Math.floor(m_21133_(Attributes.f_22284_)); }

    public void m_5634_(float amount) {
        if (health > 0) m_21153_(health + amount);
    }

    public boolean m_6084_() { return super.m_6084_() && !dead && health > 0; }

    public boolean m_21224_() { return dead || health <= 0; }

    /**
     * Always the empty stack in this stub, unlike the game, which gives the held item.
     */
    public ItemStack m_21205_() { return ItemStack.f_41583_; }

    public boolean m_6779_(LivingEntity target) { return true; }

    public LivingEntity m_21188_() { return lastHurtByMob; }

    public int m_21213_() { return lastHurtByMobTimestamp; }

    public LivingEntity m_21214_() { return lastHurtMob; }

    public int m_21215_() { return lastHurtMobTimestamp; }

    /**
     * Always lands at the given spot and returns true here; the game searches for ground and can
     * fail.
     */
    public boolean m_20984_(double x, double y, double z, boolean particles) {
        m_6021_(x, y, z);
        return true;
    }

    /** Refused when invulnerable or dead; LivingHurtEvent may change or cancel the amount. */
    public boolean m_6469_(DamageSource source, float amount) {
        // No armor, no damage cooldown between hits and no knockback apply here, unlike the game.
        if (m_20147_() || m_21224_() || m_213877_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount();
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
            attacker.lastHurtMob = this;
            attacker.lastHurtMobTimestamp = attacker.f_19797_;
        }
        if (amount <= 0) return false;
        m_21153_(health - amount);
        f_19864_ = true;
        if (health <= 0) m_6667_(source);
        return true;
    }

    /** Posts LivingDeathEvent, then dies and is removed (a player stays until it respawns). */
    public void m_6667_(DamageSource source) {
        if (dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        // The game keeps the body for a death animation before removing it; this stub removes it
        // at once.
        if (!(this instanceof net.minecraft.world.entity.player.Player)) m_146870_();
    }
}
