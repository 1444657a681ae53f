package com.example.examplemod.stats;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.clan.ClanData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Os 4 slots de skill e as 6 skills. O estado (qual skill em qual slot) vive no PersistentData do
 * jogador, sob "PlayerPersisted". O cliente recebe um espelho via SyncSkillsPacket.
 *
 * Skills: 1 Rasengan, 2 Chidori, 3 Clone da Sombra, 4-6 do caminho Sem Chakra (sempre desbloqueadas
 * nesse caminho).
 */
public class SkillSlots {

    public static final int SLOTS = 4;
    public static final int SKILLS = 6;

    private static final String KEY = "narutominec_slots";
    private static final String KEY_KIND = "narutominec_slots_nochakra";

    private static boolean noChakra(Player p) { return ClanData.has(p) && Clan.fromId(ClanData.get(p)) == Clan.SEM_CHAKRA; }

    private static int[] defaults(Player p) { return noChakra(p) ? new int[]{4, 5, 6, 0} : new int[]{1, 2, 3, 0}; }

    private static CompoundTag persisted(Player p) {
        CompoundTag data = p.getPersistentData();
        if (!data.m_128425_(Player.PERSISTED_NBT_TAG, Tag.TAG_COMPOUND)) data.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        return data.m_128469_(Player.PERSISTED_NBT_TAG);
    }

    /** Slots atuais (indices de skill; 0 = vazio, 4..6 exigem Sem Chakra). Retorna copia. */
    public static int[] get(Player p) {
        CompoundTag t = persisted(p);
        // No saved array yet, so the clan's default set is used.
        if (!t.m_128425_(KEY, Tag.TAG_INT_ARRAY)) return defaults(p);
        // salvo com o set errado para o clan atual (ex.: antes do Sem Chakra) -> volta ao default
        if (t.m_128471_(KEY_KIND) != noChakra(p)) return defaults(p);
        int[] a = t.m_128465_(KEY);
        // A wrong-length array from old or edited data falls back to defaults rather than risking
        // index errors.
        if (a.length != SLOTS) return defaults(p);
        return a.clone();
    }

    private static void save(Player p, int[] slots) {
        CompoundTag t = persisted(p);
        t.m_128385_(KEY, slots);
        t.m_128379_(KEY_KIND, noChakra(p));
    }

    private static boolean validFor(Player p, int skill) {
        boolean noChakraSkill = skill >= 4 && skill <= 6;
        // Skills 4..6 are valid only on the Sem Chakra path and 1..3 only off it; 0 and
        // out-of-range values are never valid.
        return skill >= 1 && skill <= SKILLS && noChakraSkill == noChakra(p);
    }

    /** Skill atualmente desbloqueada para o jogador (4-6 <=> caminho sem chakra). */
    public static boolean isUnlocked(Player p, int skill) {
        if (!validFor(p, skill)) return false;
        return switch (skill) {
            case 1 -> Jutsus.isUnlocked(p, Jutsu.RASENGAN);
            case 2 -> Jutsus.isUnlocked(p, Jutsu.CHIDORI);
            case 3 -> ShadowCloneSkill.isUnlocked(p);
            default -> true; // 4-6 sempre liberadas no caminho sem chakra
        };
    }

    /**
     * slot: 1..SLOTS = hotbar de skills, 0 = tirar da hotbar. So equipa skills desbloqueadas.
     * Se a skill ja estava em outro slot, move.
     */
    public static void assign(ServerPlayer p, int skill, int slot) {
        if (skill < 1 || skill > SKILLS || slot < 0 || slot > SLOTS) return;
        if (!isUnlocked(p, skill)) return; // nao equipa skill bloqueada

        int[] s = get(p);
        int old = -1;
        // The loop finds the skill's current slot; without duplicates at most one slot matches.
        for (int i = 0; i < SLOTS; i++) if (s[i] == skill) old = i;

        if (slot == 0) {
            if (old >= 0) s[old] = 0; // tirar da hotbar
        } else {
            int dst = slot - 1;
            int displaced = s[dst];
            s[dst] = skill;
            // Moving a skill swaps it with the destination's previous content, so the same skill
            // never sits in two slots; assigning to its own slot changes nothing else.
            if (old >= 0 && old != dst) s[old] = displaced; // troca com o que estava no destino
        }
        // Every accepted change is synced at once rather than waiting for the periodic tick.
        save(p, s);
        SkillSync.sync(p);
    }
}
