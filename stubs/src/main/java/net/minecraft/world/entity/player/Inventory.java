// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The player's 36 slots and the selected hotbar slot. */
public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>();
    public int f_35977_;

    public Inventory() {
        for (int i = 0; i < 36; i++) f_35974_.add(ItemStack.f_41583_);
    }

    public int m_6643_() { return f_35974_.size(); }

    public ItemStack m_8020_(int slot) { return f_35974_.get(slot); }

    public void m_6836_(int slot, ItemStack stack) { f_35974_.set(slot, stack); }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }
}
