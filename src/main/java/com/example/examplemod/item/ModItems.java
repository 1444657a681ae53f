/*
 * Registers the items named in HAND_ITEMS under the narutominec namespace when the MOD-bus
 * RegisterEvent fires, each built with m_41487_(1). get looks an item up by name in the same
 * namespace. isJutsuItem accepts any non-empty stack whose registry id is narutominec with a path
 * ending in _hand, not only names from HAND_ITEMS.
 */
package com.example.examplemod.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "narutominec", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModItems {

    /**
     * Each entry becomes a registry path; a new name ending in _hand is also accepted by
     * isJutsuItem.
     */
    public static final String[] HAND_ITEMS = {
        "rasengan_hand", "chidori_hand"
    };

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // The lambda registers items only for the ITEMS registry key.
        event.register(ForgeRegistries.Keys.ITEMS, helper -> {
            for (String name : HAND_ITEMS) {
                ResourceLocation id = new ResourceLocation("narutominec", name);
                helper.register(id, new Item(new Item.Properties().m_41487_(1)));
            }
        });
    }

    /** Retorna o Item pelo nome (ex: "rasengan_hand"). */
    public static Item get(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("narutominec", name));
    }

    /** Verifica se o item é um dos itens de mão do mod. */
    public static boolean isJutsuItem(ItemStack stack) {
        // Empty stacks return false before any registry lookup.
        if (stack.m_41619_()) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // A stack with no registry key returns false; otherwise both namespace and suffix must
        // match.
        return id != null && id.m_135827_().equals("narutominec")
                && id.m_135815_().endsWith("_hand");
    }
}
