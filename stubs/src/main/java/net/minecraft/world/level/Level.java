// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/**
 * A flat, endless world (bedrock at -64, stone to 59, dirt 60 to 62, grass at 63) with set blocks kept in a
 * map, the entities in it, game time and one biome. The client level shares the server's world.
 */
public abstract class Level implements BlockGetter, LevelHeightAccessor {
    /** What the server and the client level both see. */
    public static class World {
        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        /** The top solid block of each column where blocks were set, by x and z. */
        public final Map<Long, Integer> tops = new HashMap<>();
        public final List<Entity> entities = new ArrayList<>();
        public long gameTime;
        public Holder<Biome> biomeHolder;
    }

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216335_(42L);
    protected final World world;
    private final DamageSources damageSources = new DamageSources();

    protected Level(World world, boolean clientSide) {
        this.world = world;
        this.f_46443_ = clientSide;
    }

    public World world() { return world; }

    public long m_46467_() { return world.gameTime; }

    public DamageSources m_269111_() { return damageSources; }

    public BlockState m_8055_(BlockPos pos) {
        BlockState set = world.blocks.get(pos);
        if (set != null) return set;
        int y = pos.m_123342_();
        if (y < -64 || y > 63) return Blocks.f_50016_.m_49966_();
        if (y == -64) return Blocks.f_50752_.m_49966_();
        if (y <= 59) return Blocks.f_50069_.m_49966_();
        return (y <= 62 ? Blocks.f_50493_ : Blocks.f_50440_).m_49966_();
    }

    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    /** Any non-air, non-fluid block is solid. */
    public boolean isSolid(BlockPos pos) {
        BlockState s = m_8055_(pos);
        return !s.m_60795_() && s.m_60819_().m_76178_();
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        world.blocks.put(pos, state);
        long column = column(pos.m_123341_(), pos.m_123343_());
        Integer top = world.tops.get(column);
        if (isSolid(pos)) {
            if (top == null || pos.m_123342_() > top) world.tops.put(column, pos.m_123342_());
        } else if (top == null || pos.m_123342_() >= top) {
            int y = top == null ? 63 : top;
            while (y > -64 && !isSolid(new BlockPos(pos.m_123341_(), y, pos.m_123343_()))) y--;
            world.tops.put(column, y);
        }
        return true;
    }

    /** The key of a column in World.tops. */
    private static long column(int x, int z) { return ((long) x << 32) ^ (z & 0xFFFFFFFFL); }

    /**
     * Always true here; the game gives false where the chunk is not loaded.
     */
    public boolean m_46805_(BlockPos pos) { return true; }

    /** The first free y above the top solid block: 64 on the flat ground. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored here, unlike the game, where each type counts different
        // blocks.
        Integer top = world.tops.get(column(x, z));
        return (top == null ? 63 : top) + 1;
    }

    public Holder<Biome> m_204166_(BlockPos pos) { return world.biomeHolder; }

    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        world.entities.add(entity);
        return true;
    }

    public List<Entity> entities() {
        world.entities.removeIf(Entity::m_213877_);
        return new ArrayList<>(world.entities);
    }

    public Entity m_6815_(int id) {
        for (Entity e : entities()) if (e.m_19879_() == id) return e;
        return null;
    }

    public Player m_46003_(UUID id) {
        for (Entity e : entities()) if (e instanceof Player p && p.m_20148_().equals(id)) return p;
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities()) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    /** Whether the box touches no solid block. */
    public boolean m_45756_(Entity entity, AABB box) {
        // Checks whole solid cells and ignores the entity, unlike the game, which uses collision
        // shapes.
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++)
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++)
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++)
                    if (isSolid(new BlockPos(x, y, z))) return false;
        return true;
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
}
