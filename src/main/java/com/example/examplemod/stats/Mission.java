/*
 * Holds one mission as a fixed set of objective fields, together with two enums: Kind names the
 * objective type and Area tests whether a block position lies where the mission may take place.
 * Area.matches checks the biome holder at the position against tags or specific biome keys. KONOHA
 * instead checks for its structure at the position or a nearby unowned IRUKA NPC.
 */
package com.example.examplemod.stats;

import com.example.examplemod.entity.NarutoNpc;
import com.example.examplemod.entity.NpcType;
import com.example.examplemod.world.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.phys.AABB;

/** Missões. */
public class Mission {
    public enum Kind { KILL, TALK, SURVIVE, PICKUP }

    /**
     * Each area carries a Portuguese label phrase describing the place.
     */
    public enum Area {
        ANY("qualquer lugar"),
        FOREST("uma floresta"),
        PLAINS("uma planície"),
        OCEAN("o oceano ou um rio"),
        DESERT("um deserto"),
        SWAMP("um pântano"),
        KONOHA("Konoha");

        public final String label;

        Area(String label) { this.label = label; }

        /**
         * ANY returns before the biome lookup. Each other case returns directly from its own test,
         * so one case never falls through into the next.
         */
        public boolean matches(ServerLevel world, BlockPos pos) {
            if (this == ANY) return true;
            Holder<Biome> b = world.m_204166_(pos);
            switch (this) {
                case FOREST: return b.m_203656_(BiomeTags.f_207611_);
                case PLAINS: return b.m_203565_(Biomes.f_48202_) || b.m_203565_(Biomes.f_48176_);
                case OCEAN:  return b.m_203656_(BiomeTags.f_207603_) || b.m_203656_(BiomeTags.f_207605_);
                case DESERT: return b.m_203565_(Biomes.f_48203_);
                case SWAMP:  return b.m_203565_(Biomes.f_48207_) || b.m_203565_(Biomes.f_220595_);
                case KONOHA:
                    // KONOHA matches when the structure lookup at pos for KONOHA_KEY succeeds.
                    // Otherwise it matches when any IRUKA NPC with no owner is inside a box grown
                    // by 50 blocks around that block.
                    if (world.m_215010_().m_220488_(pos, ModStructures.KONOHA_KEY).m_73603_()) return true;
                    return !world.m_6443_(NarutoNpc.class, new AABB(pos).m_82400_(50),
                        n -> n.getNpcType() == NpcType.IRUKA && n.getOwnerUUID() == null).isEmpty();
                default: return true;
            }
        }
    }

    /**
     * Every field is set once in the constructor. The enemies array is stored as the reference
     * given, so later changes to that array show through the mission.
     */
    public final int id;
    public final boolean main;
    /** Nome da missão. */
    public final String name;
    /** Descrição do objetivo. */
    public final String goal;
    public final Kind kind;
    public final Area area;
    /** Tipos de inimigos. */
    public final NpcType[] enemies;
    /** Aliado da missão. */
    public final NpcType ally;
    /** NPC a conversar. */
    public final NpcType talk;
    /** Duração em segundos. */
    public final int seconds;
    /** Item e quantidade. */
    public final String item;
    public final int count;
    /** Recompensa. */
    public final long reward;
    /** Fala associada à missão. */
    public final String dialogue;

    public Mission(int id, boolean main, String name, String goal, Kind kind, Area area,
                   NpcType[] enemies, NpcType ally, NpcType talk,
                   int seconds, String item, int count, long reward, String dialogue) {
        this.id = id;
        this.main = main;
        this.name = name;
        this.goal = goal;
        this.kind = kind;
        this.area = area;
        this.enemies = enemies;
        this.ally = ally;
        this.talk = talk;
        this.seconds = seconds;
        this.item = item;
        this.count = count;
        this.reward = reward;
        this.dialogue = dialogue;
    }
}
