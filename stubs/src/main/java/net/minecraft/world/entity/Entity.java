// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** A thing in the world: id, UUID, position, look, motion, name, removal and Forge's persistent data. */
public abstract class Entity {
    private static int nextId = 1;

    private final EntityType<?> type;
    protected Level level;
    private int id = nextId++;
    /**
     * The UUID is built from a fixed high half and the entity id, and the random source below is
     * seeded with the id too, so both repeat across runs, unlike the game, which draws them at
     * random.
     */
    private UUID uuid = new UUID(0x6E61727574L, id);
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean removed, onGround, invulnerable, shiftKeyDown, sprinting;
    private Component customName;
    private CompoundTag persistentData;
    public int f_19797_;
    public float f_19789_;
    public boolean f_19864_;
    protected final RandomSource f_19796_ = RandomSource.m_216335_(id);
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {
    }

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public int m_19879_() { return id; }

    public void m_20234_(int id) { this.id = id; }

    public UUID m_20148_() { return uuid; }

    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public int m_146903_() { return Mth.m_14107_(x); }

    public int m_146904_() { return Mth.m_14107_(y); }

    public int m_146907_() { return Mth.m_14107_(z); }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    public float m_20192_() { return type == null ? 1.62f : type.height() * 0.85f; }

    public Vec3 m_146892_() { return new Vec3(x, y + m_20192_(), z); }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    public Vec3 m_20154_() {
        float p = xRot * ((float) Math.PI / 180f), yw = -yRot * ((float) Math.PI / 180f);
        double c = Math.cos(p);
        return new Vec3(Math.sin(yw) * c, -Math.sin(p), Math.cos(yw) * c);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 v) { deltaMovement = v; }

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public float width() { return type == null ? 0.6f : type.width(); }

    public AABB m_20191_() {
        double w = width() / 2;
        return new AABB(x - w, y, z - w, x + w, y + (type == null ? 1.8 : type.height()), z + w);
    }

    public double m_20280_(Entity o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_6084_() { return !removed; }

    public boolean m_213877_() { return removed; }

    public void m_146870_() { removed = true; }

    public boolean m_5833_() { return false; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void m_20260_(boolean on) { shiftKeyDown = on; }

    public boolean m_20142_() { return sprinting; }

    public void m_6858_(boolean on) { sprinting = on; }

    public boolean m_20159_() { return false; }

    public boolean m_20145_() { return false; }

    public boolean m_20096_() { return onGround; }

    public void m_6853_(boolean onGround) { this.onGround = onGround; }

    public boolean m_20147_() { return invulnerable; }

    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }

    public void m_6593_(Component name) { customName = name; }

    /**
     * Does nothing in this stub, while the game stores whether the custom name is shown.
     */
    public void m_20340_(boolean visible) {
    }

    public Component m_7755_() { return customName != null ? customName : Component.m_237113_(type == null ? "entity" : type.name()); }

    public Component m_5446_() { return m_7755_(); }

    public RandomSource m_217043_() { return f_19796_; }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public CommandSourceStack m_20203_() { return new CommandSourceStack(this, 0); }

    public void m_213846_(Component message) {
    }

    public boolean m_142391_() { return true; }

    /** One tick: age, then move. */
    public void m_8119_() {
        f_19797_++;
        // Unlike the game, where the base entity tick moves nothing, this stub moves every entity
        // that has a level on each tick.
        if (level != null) travel();
    }

    /** Moves by the delta movement: blocked by solid blocks, falling onto them, slowing down. */
    protected void travel() {
        // Horizontal motion moves the whole step or none, and a fall snaps onto the top of the
        // whole block below, unlike the game's collision, which clips each axis to the exact
        // surface.
        Vec3 d = deltaMovement;
        AABB box = m_20191_();
        if (level.m_45756_(this, box.m_82386_(d.f_82479_, 0.001, d.f_82481_).m_82377_(-0.001, 0, -0.001))) {
            x += d.f_82479_;
            z += d.f_82481_;
        }
        double vy = d.f_82480_;
        AABB moved = m_20191_().m_82386_(0, vy, 0);
        if (vy < 0 && !level.m_45756_(this, moved)) {
            y = Math.floor(y + vy) + 1;
            while (!level.m_45756_(this, m_20191_().m_82377_(-0.001, -0.001, -0.001))) y += 1;
            vy = 0;
            onGround = true;
        } else if (vy > 0 && !level.m_45756_(this, moved)) {
            vy = 0;
        } else {
            y += vy;
            onGround = vy == 0 && !level.m_45756_(this, m_20191_().m_82386_(0, -0.01, 0));
            if (!onGround) f_19789_ += (float) Math.max(0, -vy);
        }
        if (onGround) f_19789_ = 0;
        double friction = onGround ? 0.546 : 0.91;
        deltaMovement = new Vec3(d.f_82479_ * friction, onGround ? 0 : (vy - 0.08) * 0.98, d.f_82481_ * friction);
    }

    /**
     * Both save hooks are empty here; in the game they are abstract.
     */
    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }
}
