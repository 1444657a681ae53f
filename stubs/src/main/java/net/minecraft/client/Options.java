// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client;

import net.minecraft.client.KeyMapping;

/** Client options: the HUD switch and the key mappings the mod reads. */
public class Options {
    public boolean f_92062_;
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", 87);
    public final KeyMapping f_92095_ = new KeyMapping("key.use", KeyMapping.USE);
    public final KeyMapping[] f_92056_ = new KeyMapping[9];

    public Options() {
        for (int i = 0; i < 9; i++) f_92056_[i] = new KeyMapping("key.hotbar." + (i + 1), 49 + i);
    }
}
