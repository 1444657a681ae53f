/*
 * Keeps a player's clan id as a string under one key. The key sits in the child compound named by
 * Player.PERSISTED_NBT_TAG, and get, has, set and clear all go through that same child.
 */
package com.example.examplemod.clan;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class ClanData {
    private static final String KEY = "narutominec_clan";

    public static String get(Player player) {
        CompoundTag persisted = player.getPersistentData()
                .m_128469_(Player.PERSISTED_NBT_TAG);
        return persisted.m_128461_(KEY);
    }

    public static boolean has(Player player) {
        // An empty result from get counts as having no clan.
        return !get(player).isEmpty();
    }

    public static void set(Player player, Clan clan) {
        CompoundTag data = player.getPersistentData();
        CompoundTag persisted = data.m_128469_(Player.PERSISTED_NBT_TAG);
        // Stores the clan's id rather than its display name, so Clan.fromId can turn it back into
        // a constant.
        persisted.m_128359_(KEY, clan.getId());
        data.m_128365_(Player.PERSISTED_NBT_TAG, persisted);
    }

    public static void clear(Player player) {
        player.getPersistentData()
                .m_128469_(Player.PERSISTED_NBT_TAG)
                .m_128473_(KEY);
    }
}
