package com.example.examplemod.client;

/**
 * Estado dos jutsus do jogador.
 */
public class ClientSkillData {

    /**
     * Index i here, KEYS[i], unlocked[i] and level[i] describe the same jutsu.
     */
    public static final String[] NAMES = {
            "Rasengan", "Chidori", "Clone das Sombras", "Soco Pesado", "Chute Giratório", "Investida"
    };

    // Chaves internas dos jutsus, na mesma ordem de NAMES.
    public static final String[] KEYS = {
            "rasengan", "chidori", "shadow_clone", "heavy_punch", "spin_kick", "rush"
    };

    public static boolean[] unlocked = new boolean[6];
    public static int[] level = {1, 1, 1, 1, 1, 1};
    /**
     * Slot values are jutsu ids, not array indices; 0 means an empty slot.
     */
    public static int[] slots = {1, 2, 3, 0}; // ids dos jutsus nos 4 slots (0 = vazio)

    /**
     * Arrays are kept as given, so the caller must match the lengths of NAMES and 4 slots.
     */
    public static void apply(boolean[] newUnlocked, int[] newLevel, int[] newSlots) {
        unlocked = newUnlocked;
        level = newLevel;
        slots = newSlots;
    }
}
