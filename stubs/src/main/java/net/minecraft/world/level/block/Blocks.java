// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.block;

/** The blocks the mod names (their ids are what the runner prints) and the flat world's own. */
public class Blocks {
    /**
     * Each block here is only constructed with a bare id and never registered, unlike Minecraft,
     * whose Blocks class registers every block under a namespaced id.
     */
    public static final Block f_50016_ = new Block("air");
    public static final Block f_49990_ = new Block("water");
    public static final Block f_50440_ = new Block("grass_block");
    public static final Block f_50493_ = new Block("dirt");
    public static final Block f_50069_ = new Block("stone");
    public static final Block f_50752_ = new Block("bedrock");
    public static final Block f_152481_ = new Block("dirt_path");
    public static final Block f_244477_ = new Block("bamboo_block");
    public static final Block f_50004_ = new Block("post");
    public static final Block f_50076_ = new Block("roof_b");
    public static final Block f_50078_ = new Block("decor_a");
    public static final Block f_50091_ = new Block("decor_b");
    public static final Block f_50094_ = new Block("decor_c");
    public static final Block f_50132_ = new Block("oak_fence");
    public static final Block f_50155_ = new Block("ladder");
    public static final Block f_50185_ = new Block("glass_pane");
    public static final Block f_50193_ = new Block("roof_a");
    public static final Block f_50222_ = new Block("bricks");
    public static final Block f_50223_ = new Block("mossy");
    public static final Block f_50256_ = new Block("decor_d");
    public static final Block f_50269_ = new Block("stairs_a");
    public static final Block f_50287_ = new Block("lamp_a");
    public static final Block f_50301_ = new Block("red");
    public static final Block f_50372_ = new Block("stairs_b");
    public static final Block f_50394_ = new Block("slab_c");
    public static final Block f_50397_ = new Block("stairs_c");
    public static final Block f_50399_ = new Block("desk");
    public static final Block f_50403_ = new Block("decor_e");
    public static final Block f_50471_ = new Block("lamp_b");
    public static final Block f_50484_ = new Block("oak_door");
    public static final Block f_50505_ = new Block("blackboard");
    public static final Block f_50618_ = new Block("decor_f");
    public static final Block f_50619_ = new Block("decor_g");
    public static final Block f_50624_ = new Block("lectern");
    public static final Block f_50681_ = new Block("lantern");
    public static final Block f_50741_ = new Block("floor");
    public static final Block f_50744_ = new Block("slab_b");
    public static final Block f_50745_ = new Block("beam");
}
