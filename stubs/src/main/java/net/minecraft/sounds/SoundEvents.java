// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.sounds;

/** The sounds the mod names; the host plays none of them. */
public class SoundEvents {
    public static final SoundEvent f_11852_ = new SoundEvent("sound_a");
    public static final SoundEvent f_11913_ = new SoundEvent("sound_b");
    public static final SoundEvent f_11937_ = new SoundEvent("sound_c");
    public static final SoundEvent f_12089_ = new SoundEvent("sound_d");
    public static final SoundEvent f_12316_ = new SoundEvent("sound_e");
    public static final SoundEvent f_12317_ = new SoundEvent("sound_f");
    public static final SoundEvent f_12346_ = new SoundEvent("sound_g");
    public static final SoundEvent f_12347_ = new SoundEvent("sound_h");
}
