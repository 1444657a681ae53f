// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.event.entity.EntityEvent;

/** Fired when a player drops items; cancelled keeps them. */
public class ItemTossEvent extends EntityEvent {
    public ItemTossEvent(ItemEntity item) {
        super(item);
    }

    public ItemEntity getEntity() { return (ItemEntity) super.getEntity(); }
}
