package com.example.examplemod.world;

import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.NarutoNpc;
import com.example.examplemod.entity.NpcType;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CrossCollisionBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Programmatically paints the Konoha village terrain + structures into the world
 * at the structure origin. Every method coordinate is a LOCAL offset where
 * (0,0,0) is the structure origin at ground level (y = originY).
 * <p>
 * Village layout (X = east, Z = south). The gate stands on the SOUTH edge around
 * Z = 80; the main avenue runs north along X = 40 past the central monument plaza
 * and ends at the Konoha Tower (Hokage's office) in the far north.
 */
public class KonohaBuilder {

    /** Footprint size in blocks (square). */
    public static final int SIZE = 81;
    /** Max depth below ground the structure may paint. */
    public static final int DOWN = 24;
    /** Max height above ground the structure may build. */
    public static final int UP = 40;

    // --- materials ------------------------------------------------------------
    private static final BlockState AIR        = Blocks.f_50016_.m_49966_();
    private static final BlockState GRASS      = Blocks.f_50440_.m_49966_();
    private static final BlockState DIRT       = Blocks.f_50493_.m_49966_();
    private static final BlockState PATH       = Blocks.f_152481_.m_49966_();
    private static final BlockState BRICKS     = Blocks.f_50222_.m_49966_();
    private static final BlockState MOSSY      = Blocks.f_50223_.m_49966_();
    private static final BlockState RED        = Blocks.f_50301_.m_49966_();
    private static final BlockState FLOOR      = Blocks.f_50741_.m_49966_();
    private static final BlockState POST       = Blocks.f_50004_.m_49966_();
    private static final BlockState BEAM       = Blocks.f_50745_.m_49966_();
    private static final BlockState BAMBOO     = Blocks.f_244477_.m_49966_();
    private static final BlockState WATER      = Blocks.f_49990_.m_49966_();
    private static final BlockState FENCE      = Blocks.f_50132_.m_49966_();
    private static final BlockState LANTERN    = Blocks.f_50681_.m_49966_();
    private static final BlockState HANGING   = Blocks.f_50681_.m_49966_()
            .m_61124_(LanternBlock.f_153459_, true);
    private static final BlockState BLACKBOARD = Blocks.f_50505_.m_49966_();
    private static final BlockState DESK       = Blocks.f_50399_.m_49966_();
    private static final BlockState LECTERN    = Blocks.f_50624_.m_49966_()
            .m_61124_(LecternBlock.f_54465_, Direction.SOUTH);
    private static final BlockState LADDER     = Blocks.f_50155_.m_49966_()
            .m_61124_(LadderBlock.f_54337_, Direction.SOUTH);
    private static final BlockState[] WALLS = {
            Blocks.f_50287_.m_49966_(), Blocks.f_50471_.m_49966_()
    };
    // [0] stairs, [1] full block
    private static final Block[][] ROOFS = {
            {Blocks.f_50372_, Blocks.f_50744_},
            {Blocks.f_50193_, Blocks.f_50076_},
            {Blocks.f_50397_, Blocks.f_50394_}
    };

    // --- state ----------------------------------------------------------------
    private final WorldGenLevel level;
    private final BoundingBox area;
    private final int originX, originY, originZ;
    private final RandomSource random;
    /** path tiles (x*1000+z in local coords) reserved so lamps skip them */
    private final Set<Integer> reserved = new HashSet<>();

    private KonohaBuilder(WorldGenLevel level, BoundingBox area,
                          int originX, int originY, int originZ, RandomSource random) {
        this.level = level;
        this.area = area;
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.random = random;
    }

    /** Entry point: build the whole village. Clips to {@code clip} (the chunk being generated). */
    public static void build(WorldGenLevel level, BlockPos origin, BoundingBox clip) {
        int ox = origin.m_123341_(), oy = origin.m_123342_(), oz = origin.m_123343_();
        int x0 = Math.max(clip.m_162395_(), ox);
        int x1 = Math.min(clip.m_162399_(), ox + SIZE - 1);
        int y0 = Math.max(clip.m_162396_(), oy - DOWN);
        int y1 = Math.min(clip.m_162400_(), oy + UP);
        int z0 = Math.max(clip.m_162398_(), oz);
        int z1 = Math.min(clip.m_162401_(), oz + SIZE - 1);
        // Any empty axis means this chunk holds no part of the village's volume.
        if (x0 > x1 || y0 > y1 || z0 > z1) return; // nothing of the village intersects this chunk
        BoundingBox area = new BoundingBox(x0, y0, z0, x1, y1, z1);
        // Seeding from the origin alone gives every chunk call the same random sequence, so random
        // rolls come out identical no matter which chunk is being painted. Each step must
        // therefore draw the same number of values in the same order, even where all its blocks
        // are clipped away.
        RandomSource random = RandomSource.m_216335_(origin.m_121878_() ^ 0x4B6F6E6F6861L); // "Konoha"
        new KonohaBuilder(level, area, ox, oy, oz, random).run();
    }

    /**
     * This runs once per intersecting chunk, each time with a different clip area. Later steps
     * overwrite earlier ones, so the order sets which block wins where footprints overlap.
     */
    private void run() {
        prepareTerrain();
        // roads first, structures on top, furniture last
        roads();
        wall();
        gate();
        monument();
        academy();
        tower();
        hotSpring();
        ramenStand();
        houses();
        // Lamps must run after every step that calls reserve, or their posts land on door paths.
        lamps();
        npcs(); // spawn the village characters
    }

    /** Spawn the NPCs at their district landmarks. */
    private void npcs() {
        npc(NpcType.IRUKA,          14, 0, 26); // inside the Academy
        npc(NpcType.TSUNADE,        40, 0, 12); // in the Konoha Tower
        npc(NpcType.JIRAIYA,        66, 0, 23); // by the Hot Spring
        npc(NpcType.NARUTO,         54, 0, 45); // at the ramen stand
        npc(NpcType.KAKASHI_SENSEI, 37, 0, 36); // near the monument
    }

    /** Spawn one NPC at local (lx,ly,lz) relative to the structure origin, if inside our chunk. */
    private void npc(NpcType type, int lx, int ly, int lz) {
        int x = originX + lx, y = originY + ly, z = originZ + lz;
        // Each world position falls in exactly one chunk's area, so across all chunk calls each
        // NPC spawns once.
        if (!area.m_260866_(x, y, z)) return; // outside this chunk's area
        NarutoNpc e = ModEntities.NARUTO_NPC.m_20615_(level.m_6018_());
        // Creation can return null; the NPC is then skipped rather than failing the whole build.
        if (e == null) return;
        // The 0.5 offsets center the entity on the block.
        e.m_7678_(x + 0.5, y, z + 0.5, 0.0F, 0.0F);
        e.setNpcType(type, 1.0D);
        level.m_7967_(e);
    }

    // --- low-level painters ---------------------------------------------------

    /** Set a single block at local offset, clipped to the chunk. */
    private void set(int lx, int ly, int lz, BlockState state) {
        int wx = originX + lx, wy = originY + ly, wz = originZ + lz;
        if (!area.m_260866_(wx, wy, wz)) return;
        level.m_7731_(new BlockPos(wx, wy, wz), state, 2);
    }

    /** Fill a local-offset cuboid (inclusive), clipped to the chunk. */
    private void fill(int lx1, int ly1, int lz1, int lx2, int ly2, int lz2, BlockState state) {
        // The bounds are clamped to the chunk area. If the cuboid misses the area, min exceeds max
        // and the loops do nothing.
        int minX = Math.max(originX + lx1, area.m_162395_()), maxX = Math.min(originX + lx2, area.m_162399_());
        int minY = Math.max(originY + ly1, area.m_162396_()), maxY = Math.min(originY + ly2, area.m_162400_());
        int minZ = Math.max(originZ + lz1, area.m_162398_()), maxZ = Math.min(originZ + lz2, area.m_162401_());
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    level.m_7731_(new BlockPos(x, y, z), state, 2);
                }
            }
        }
    }

    /** Fill the ground layer (y = -1, just under the surface). */
    private void ground(int lx1, int lz1, int lx2, int lz2, BlockState state) {
        fill(lx1, -1, lz1, lx2, -1, lz2, state);
    }

    /** Mark (lx,lz) as part of a walkway so lamp placement skips it. */
    private void reserve(int lx, int lz) { reserved.add(lx * 1000 + lz); }

    private static BlockState pane(boolean alongX) {
        return Blocks.f_50185_.m_49966_()
                .m_61124_(CrossCollisionBlock.f_52310_, alongX)
                .m_61124_(CrossCollisionBlock.f_52312_, alongX)
                .m_61124_(CrossCollisionBlock.f_52309_, !alongX)
                .m_61124_(CrossCollisionBlock.f_52311_, !alongX);
    }

    /** Place a door (with upper half) at the bottom of a wall opening. */
    private void door(int lx, int lz, Direction facing) {
        BlockState lower = Blocks.f_50484_.m_49966_()
                .m_61124_(DoorBlock.f_52726_, facing);
        set(lx, 0, lz, lower);
        set(lx, 1, lz, lower.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER));
    }

    // --- the build steps ------------------------------------------------------

    /**
     * Level the village plane: everything above the plane becomes air, the block
     * just below it becomes grass, and dirt then extends up to 18 blocks further
     * down through air, fluids, replaceable blocks, logs and leaves.
     */
    private void prepareTerrain() {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Clearing stops six blocks below the build top, so terrain above that height is left
        // untouched.
        int clearTop = Math.min(originY + UP - 6, area.m_162400_()); // leave a little above our build top

        for (int x = area.m_162395_(); x <= area.m_162399_(); x++) {
            for (int z = area.m_162398_(); z <= area.m_162401_(); z++) {
                // 1) Clear the hill: air from the top of our volume down to the plane.
                for (int y = clearTop; y >= originY; y--) {
                    pos.m_122178_(x, y, z);
                    // Blocks that are already air are skipped, which avoids a redundant write.
                    if (!level.m_8055_(pos).m_60795_()) {
                        level.m_7731_(new BlockPos(x, y, z), AIR, 2);
                    }
                }
                // 2) Surface: solid grass at ground level.
                level.m_7731_(new BlockPos(x, originY - 1, z), GRASS, 2);
                // 3) Foundations: the top layers always become dirt; below that, dirt
                //    replaces loose blocks until something solid is reached.
                for (int y = originY - 2; y >= originY - 18; y--) {
                    pos.m_122178_(x, y, z);
                    BlockState s = level.m_8055_(pos);
                    // The three layers from originY-2 to originY-4 always become dirt. Below that,
                    // dirt only fills air, fluids, replaceable blocks, logs or leaves, to at most
                    // 18 blocks under the plane.
                    boolean soil = y >= originY - 4
                            || s.m_60795_()
                            || !s.m_60819_().m_76178_()
                            || s.m_247087_()
                            || s.m_204336_(BlockTags.f_13035_)
                            || s.m_204336_(BlockTags.f_13106_);
                    // Stopping at the first solid block leaves natural ground intact below the
                    // foundation.
                    if (!soil) break; // hit solid ground — foundation bottom reached
                    level.m_7731_(new BlockPos(x, y, z), DIRT, 2);
                }
            }
        }
    }

    private void roads() {
        // Main avenue: X 38..42 at y=-1 (top of the ground layer)
        ground(38, 22, 42, 80, PATH);
        // East-west cross streets
        ground(1, 38, 79, 42, PATH);
        ground(1, 53, 79, 55, PATH);
        // Central plaza around the monument
        for (int x = 33; x <= 47; x++) {
            for (int z = 33; z <= 47; z++) {
                // One draw per plaza tile happens even for tiles outside this chunk, which keeps
                // the sequence aligned across chunks. On average about one tile in five is mossy.
                boolean moss = random.m_188503_(5) == 0;
                set(x, -1, z, moss ? MOSSY : BRICKS);
            }
        }
    }

    private void monument() {
        // Small stone pedestal at the ground center (40,40)
        fill(39, 0, 39, 41, 0, 41, BRICKS);
        fill(40, 1, 40, 40, 3, 40, BRICKS);
        set(40, 4, 40, LANTERN);
    }

    private void wall() {
        for (int i = 0; i < SIZE; i++) {
            for (int y = 0; y <= 3; y++) {
                set(i, y, 0, BRICKS);          // north
                set(0, y, i, BRICKS);          // west
                set(80, y, i, BRICKS);         // east
                // south wall with a gate gap at the avenue
                if (i < 35 || i > 45) set(i, y, 80, BRICKS);
            }
        }
    }

    private void gate() {
        // Two red pillars framing the main avenue, with a crossbeam
        fill(32, 0, 78, 34, 8, 80, RED);
        fill(46, 0, 78, 48, 8, 80, RED);
        fill(32, 7, 78, 48, 8, 80, BEAM);
        // hip roof on top
        roof(31, 77, 49, 80, 9, Blocks.f_50372_, Blocks.f_50744_);
    }

    /** Hip roof via successively-inset stair rings centered on the footprint. */
    private void roof(int x1, int z1, int x2, int z2, int baseY, Block stairs, Block deck) {
        BlockState deckState = deck.m_49966_();
        // Ring k is inset by k on each side and raised by k. The loop stops once either axis
        // inverts. For the gate, 31..49 by 77..80 gives rings at y 9 and 10, and the second spans
        // z 78..79.
        for (int k = 0; (x1 + k) <= (x2 - k) && (z1 + k) <= (z2 - k); k++) {
            int a1 = x1 + k, a2 = x2 - k, b1 = z1 + k, b2 = z2 - k, cy = baseY + k;
            for (int x = a1; x <= a2; x++) {
                for (int z = b1; z <= b2; z++) {
                    boolean north = z == b1, south = z == b2, west = x == a1, east = x == a2;
                    BlockState s;
                    boolean edge = north || south || west || east;
                    boolean diagCorner = (north || south) && (west || east);
                    // full blocks inside the ring, at its corners and on single-row rings;
                    // stairs facing inward on the remaining edge blocks
                    if (a1 == a2 || b1 == b2 || !edge || diagCorner) {
                        s = deckState;
                    } else {
                        // Stairs face toward the inside of the ring.
                        Direction facing = north ? Direction.SOUTH : south ? Direction.NORTH : west ? Direction.EAST : Direction.WEST;
                        s = stairs.m_49966_().m_61124_(StairBlock.f_56841_, facing);
                    }
                    set(x, cy, z, s);
                }
            }
        }
    }

    /**
     * Build a house with walls on corner posts, a centred door with a short path
     * outside, windows on every storey on every wall, interior floors with a
     * ladder, a hanging lantern per storey and optional random furniture.
     */
    private void house(int x1, int z1, int x2, int z2, int baseY, int stories,
                       Direction facingAvenue, BlockState wall, Block stairs,
                       Block deck, boolean furnish) {
        // The integer midpoint rounds down. For x 4..12 the door sits at x 8.
        int cx = (x1 + x2) / 2, cz = (z1 + z2) / 2;
        int h = 5; // storey height

        // Foundation + shell + floor
        fill(x1, -1, z1, x2, -1, z2, FLOOR);
        fill(x1, 0, z1, x2, baseY - 1, z2, wall);
        // Hollowing out leaves a one-block shell. Posts then replace the four corner columns.
        fill(x1 + 1, 0, z1 + 1, x2 - 1, baseY - 1, z2 - 1, AIR);
        // Corner posts as solid vertical timber
        fill(x1, 0, z1, x1, baseY - 1, z1, POST);
        fill(x2, 0, z1, x2, baseY - 1, z1, POST);
        fill(x1, 0, z2, x1, baseY - 1, z2, POST);
        fill(x2, 0, z2, x2, baseY - 1, z2, POST);

        // Interior floors between storeys
        for (int f = 1; f < stories; f++) {
            // Floor f sits at y = f*5-1. For the tower, with stories 3, the floors land at y 4 and
            // 9.
            fill(x1 + 1, f * h - 1, z1 + 1, x2 - 1, f * h - 1, z2 - 1, FLOOR);
        }
        // Ladder on every storey so each is reachable
        if (stories > 1) {
            // The ladder runs from y 0 up to baseY-2, against the inside of the z1 wall. For the
            // tower that is y 0..13, which reaches the top storey.
            for (int s = 0; s <= baseY - 2; s++) set(x1 + 2, s, z1 + 1, LADDER);
        }

        // Door on the given side, centred.
        BlockState glass = pane(true);
        int doorX, doorZ;
        int dx = 0, dz = 0;
        // dx and dz point outward from the door side, so the path leads away from the house.
        if (facingAvenue == Direction.NORTH) { doorX = cx; doorZ = z1; dz = -1; }
        else if (facingAvenue == Direction.SOUTH) { doorX = cx; doorZ = z2; dz = 1; }
        else if (facingAvenue == Direction.WEST) { doorX = x1; doorZ = cz; dx = -1; }
        else { doorX = x2; doorZ = cz; dx = 1; }
        // The opening is cleared first, so the door is placed into air inside the wall.
        fill(doorX, 0, doorZ, doorX, 1, doorZ, AIR); // 2-tall opening
        door(doorX, doorZ, facingAvenue);             // place the door
        // Lead a 2-deep path out from the door
        for (int i = 1; i <= 2; i++) {
            set(doorX + dx * i, -1, doorZ + dz * i, PATH);
            reserve(doorX + dx * i, doorZ + dz * i);
        }

        // Windows on every storey on every wall, kept clear of the door
        for (int s = 0; s < stories; s++) {
            // Windows are two panes tall at y s*5+1 and s*5+2. For three storeys that gives y 1, 6
            // and 11.
            int wy = s * h + 1; // window bottom sits just above this storey's floor
            for (int x = x1 + 2; x <= x2 - 2; x++) {
                // Windows fall on every third column starting two in from the corner: x1+2, x1+5
                // and so on.
                if ((x - x1) % 3 == 2) {
                    // Windows within one block of the door column are skipped only on the door's
                    // own wall, and the ladder's column keeps its z1 wall solid.
                    if ((facingAvenue != Direction.NORTH || Math.abs(x - doorX) > 1) && (stories == 1 || x != x1 + 2)) { set(x, wy, z1, glass); set(x, wy + 1, z1, glass); }
                    if (facingAvenue != Direction.SOUTH || Math.abs(x - doorX) > 1) { set(x, wy, z2, glass); set(x, wy + 1, z2, glass); }
                }
            }
            for (int z = z1 + 2; z <= z2 - 2; z++) {
                if ((z - z1) % 3 == 2) {
                    if (facingAvenue != Direction.WEST || Math.abs(z - doorZ) > 1) { set(x1, wy, z, pane(false)); set(x1, wy + 1, z, pane(false)); }
                    if (facingAvenue != Direction.EAST || Math.abs(z - doorZ) > 1) { set(x2, wy, z, pane(false)); set(x2, wy + 1, z, pane(false)); }
                }
            }
        }

        // Hang a lantern indoors under each storey's ceiling, at the centre of the room
        for (int s = 0; s < stories; s++) {
            // Lower storeys hang their lantern at y s*5+3, just under the next floor. The top
            // storey uses baseY-1, the top of the shell.
            int ly = (s < stories - 1) ? s * h + 3 : baseY - 1;
            set(cx, ly, cz, HANGING);
        }

        // Furnish the ground floor: each corner gets its piece with a 50% chance,
        // rolled per house so every house differs.
        boolean p1 = random.m_188499_(), p2 = random.m_188499_(),
                p3 = random.m_188499_(), p4 = random.m_188499_();
        if (furnish) {
            if (p1) set(x1 + 1, 0, z1 + 1, Blocks.f_50091_.m_49966_());
            if (p2) set(x2 - 1, 0, z1 + 1, Blocks.f_50094_.m_49966_());
            if (p3) set(x1 + 1, 0, z2 - 1, Blocks.f_50618_.m_49966_());
            if (p4) { set(x2 - 1, 0, z2 - 1, Blocks.f_50078_.m_49966_()); set(x2 - 1, 1, z2 - 1, Blocks.f_50078_.m_49966_()); }
        }

        // Hip roof overhanging the walls by one block
        roof(x1 - 1, z1 - 1, x2 + 1, z2 + 1, baseY, stairs, deck);
    }

    /** Internal helper: pick a random wall + roof style and build a house on the given footprint. */
    private void houseAt(int x1, int z1, int x2, int z2, Direction facing) {
        BlockState w = WALLS[random.m_188503_(WALLS.length)];
        Block[] r = ROOFS[random.m_188503_(ROOFS.length)];
        // Every generic house is one storey with baseY 4. The single lantern therefore hangs at y
        // 3, and no ladder or interior floor is built.
        house(x1, z1, x2, z2, 4, 1, facing, w, r[0], r[1], true);
    }

    /**
     * Rows of one-storey houses along the east-west cross streets. The row north
     * of the first cross street faces south; the rows south of it face north.
     */
    private void houses() {
        // North row, facing the first cross street
        int[][] north = {{25, 32}, {50, 58}, {70, 77}};
        // The north row spans z 29..36 and opens south toward the cross street at z 38..42.
        for (int[] r : north) houseAt(r[0], 29, r[1], 36, Direction.SOUTH);

        // South row between the two cross streets, leaving room for the ramen stand
        int[][] south = {{4, 12}, {15, 23}, {26, 34}, {62, 69}, {72, 78}};
        // The south row spans z 44..52, facing north. The gap from x 35 to 61 leaves room for the
        // plaza edge and the ramen stand at x 50..58.
        for (int[] r : south) houseAt(r[0], 44, r[1], 52, Direction.NORTH);

        // Six houses south of the second cross street (z57-65)
        int[][] row2 = {{4, 12}, {15, 23}, {26, 34}, {46, 54}, {57, 65}, {68, 76}};
        // This row spans z 57..65 and faces north toward the second cross street at z 53..55.
        for (int[] r : row2) houseAt(r[0], 57, r[1], 65, Direction.NORTH);
    }

    private void tower() {
        // Konoha Tower: wider, taller, grander — the Hokage's office, in the north
        house(31, 4, 49, 21, 15, 3, Direction.SOUTH, RED, Blocks.f_50372_, Blocks.f_50744_, false);
        // Clear a single block just south of the tower
        fill(33, 10, 22, 33, 10, 22, AIR);
        // Two-high blocks along the inside of the south wall on the upper storey
        for (int x = 33; x <= 47; x += 2) {
            set(x, 10, 19, Blocks.f_50078_.m_49966_());
            set(x, 11, 19, Blocks.f_50078_.m_49966_());
        }
    }

    /** Academy: blackboard, a lectern, and rows of desks in one long room. */
    private void academy() {
        final int x1 = 5, z1 = 24, x2 = 23, z2 = 36;
        // The academy uses baseY 5 with one storey, so its lantern hangs at y 4.
        house(x1, z1, x2, z2, 5, 1, Direction.SOUTH, WALLS[0], Blocks.f_50372_, Blocks.f_50744_, false);
        // Blackboard along the north wall
        fill(10, 1, 25, 18, 2, 25, BLACKBOARD);
        // Lectern facing the students
        set(14, 0, 27, LECTERN);
        // Rows of desks
        for (int zz = 30; zz <= 34; zz += 2) {
            // Desks sit on every second column and row, leaving aisles between them.
            for (int x = 8; x <= 20; x += 2) {
                set(x, 0, zz, DESK);
            }
        }
    }

    /** Hot Spring: sunken water basin inside a bamboo fence. */
    private void hotSpring() {
        // The fence runs along the outer edge of this plaza. The basin is inset three blocks from
        // x1 and z1.
        int x1 = 57, z1 = 11, x2 = 73, z2 = 26;
        // Stone-brick perimeter plaza
        ground(x1, z1, x2, z2, BRICKS);
        // Sunken basin in center (water a block below plaza level)
        fill(60, -2, 14, 70, -2, 21, BRICKS);
        // Water replaces the ground layer, so its surface sits one block below plaza level on a
        // brick bed.
        fill(60, -1, 14, 70, -1, 21, WATER);
        // Bamboo wall enclosing the spring (3 high), with an opening in the south wall
        for (int y = 0; y <= 2; y++) {
            for (int x = x1; x <= x2; x++) {
                set(x, y, z1, BAMBOO);
                // The opening spans x 63..67, which covers the three-wide path at x 64..66.
                if (x < 63 || x > 67) set(x, y, z2, BAMBOO); // opening in the middle of the south wall
            }
            for (int z = z1; z <= z2; z++) {
                set(x1, y, z, BAMBOO);
                set(x2, y, z, BAMBOO);
            }
        }
        // Lanterns at the four plaza corners
        set(x1, 3, z1, LANTERN); set(x2, 3, z1, LANTERN);
        set(x1, 3, z2, LANTERN); set(x2, 3, z2, LANTERN);
        // Path connecting the spring entrance to the cross street
        ground(64, 26, 66, 37, PATH);
        // The whole path strip is reserved, so avenue or street lamps never block the entrance.
        for (int z = 26; z <= 37; z++) for (int x = 64; x <= 66; x++) reserve(x, z);
    }

    /** Ramen stand: open-front stand with a counter facing the cross street. */
    private void ramenStand() {
        int x1 = 50, z1 = 44, x2 = 58, z2 = 50;
        // Floor
        fill(x1, -1, z1, x2, -1, z2, FLOOR);
        // Back wall, then corner posts up 2
        fill(x1, 0, z2, x2, 2, z2, FLOOR);      // back wall
        // No blocks are drawn from random here, which keeps the random sequence aligned for the
        // steps that follow.
        fill(x1, 0, z1, x1, 2, z1, POST);
        fill(x2, 0, z1, x2, 2, z1, POST);
        fill(x1, 0, z2, x1, 2, z2, POST);
        fill(x2, 0, z2, x2, 2, z2, POST);
        // Open north side: only the posts. Counter row:
        fill(x1 + 2, 0, z1 + 2, x2 - 2, 0, z1 + 2, Blocks.f_50403_.m_49966_());
        // Kitchen blocks behind the counter
        set(x1 + 3, 0, z1 + 4, Blocks.f_50256_.m_49966_());
        set(x1 + 5, 0, z1 + 4, Blocks.f_50618_.m_49966_());
        set(x1 + 4, 0, z1 + 4, Blocks.f_50619_.m_49966_());
        // A lantern hanging near the open front
        set(x1 + 4, 2, z1 + 1, HANGING);
        // Roof over the stand
        // The roof starts at y 3, directly above the two-high posts and back wall.
        roof(x1 - 1, z1 - 1, x2 + 1, z2 + 1, 3, Blocks.f_50269_, Blocks.f_50741_);
        // Path out front to the cross street
        set(x1 + 4, -1, z1 - 1, PATH);
        // The tile in front of the counter is reserved so a lamp cannot block the entry path.
        reserve(x1 + 4, z1 - 1);
    }

    /** Place one light-post (2-fence pole + lantern) at a road tile, skipping reserved spots. */
    private void lamp(int lx, int lz) {
        // Reserved tiles are checked first, so a reserved path tile always wins over a lamp.
        if (reserved.contains(lx * 1000 + lz)) return;
        // don't plant posts in the central plaza
        if (lx >= 33 && lx <= 47 && lz >= 33 && lz <= 47) return;
        set(lx, 0, lz, FENCE);
        set(lx, 1, lz, FENCE);
        set(lx, 2, lz, LANTERN);
    }

    /**
     * Street-lamp posts (fence pillar + lantern) along the first east-west cross
     * street and the main avenue, both sides; posts are skipped anywhere a path
     * tile was reserved.
     */
    private void lamps() {
        // Along the first cross street (Z=38..42), both sides
        for (int lx = 6; lx <= 76; lx += 10) {
            // Posts stand one block outside the street, at z 37 and 43, starting at x 6 and spaced
            // every 10 blocks.
            lamp(lx, 37);
            lamp(lx, 43);
        }
        // Along the avenue (X=38..42), both sides
        int[] crossZ = {26, 50, 60, 70, 78};
        // Posts stand one block outside the avenue, at x 37 and 43.
        for (int lz : crossZ) {
            lamp(37, lz); // left of the avenue
            lamp(43, lz); // right of the avenue
        }
    }
}
