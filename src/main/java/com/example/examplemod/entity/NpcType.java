/*
 * Lists every NPC kind with its numeric id, key, display name, base stats and role flags, which
 * NarutoNpc scales and applies. The id is what NarutoNpc syncs and saves. byId turns an id back
 * into a constant with a linear scan and falls back to NARUTO. Dialogue types have zero damage,
 * defense and spd, so at any multiplier their damage factor and speed factor both stay 1.
 */
package com.example.examplemod.entity;

/**
 * Tipos de NPC, com os atributos base (multiplicados em NarutoNpc.setNpcType).
 * hostile = inimigo; ally = segue o dono; nenhum dos dois = NPC invulnerável de diálogo.
 * moveSpeed é a velocidade base; spd aumenta essa velocidade um pouco, até um limite.
 */
public enum NpcType {
    NARUTO(0, "naruto", "Naruto", 20, 0, 0, 0, 0.25, false, false),
    KAKASHI(1, "kakashi", "Kakashi", 100, 60, 50, 100, 0.42, true, false),
    MIZUKI(2, "mizuki", "Mizuki", 35, 20, 50, 35, 0.30, true, false),
    IRUKA(3, "iruka", "Iruka", 20, 0, 0, 0, 0.25, false, false),
    JIRAIYA(4, "jiraiya", "Jiraiya", 20, 0, 0, 0, 0.25, false, false),
    /**
     * Shares the key "kakashi" with KAKASHI, but is a separate non-hostile dialogue type with its
     * own id. Only KAKASHI uses the shield.
     */
    KAKASHI_SENSEI(5, "kakashi", "Kakashi", 20, 0, 0, 0, 0.25, false, false),
    TSUNADE(6, "tsunade", "Tsunade", 20, 0, 0, 0, 0.25, false, false),
    TORA(7, "tora", "Tora", 10, 0, 0, 0, 0.25, false, false),
    MENMA(8, "menma", "Menma", 20, 0, 0, 0, 0.25, false, false),
    TAZUNA(9, "tazuna", "Tazuna", 40, 0, 0, 0, 0.28, false, true),
    TEA_CLIENT(10, "tea_client", "Cliente do Chá", 40, 0, 0, 0, 0.28, false, true),
    MERCHANT(11, "merchant", "Comerciante", 40, 0, 0, 0, 0.28, false, true),
    GANTETSU(12, "gantetsu", "Gantetsu", 60, 0, 0, 0, 0.26, false, true),
    ZABUZA(13, "zabuza", "Zabuza", 100, 40, 80, 50, 0.38, true, false),
    HAKU(14, "haku", "Haku", 70, 25, 40, 90, 0.46, true, false),
    SOUND_NINJA(15, "sound_ninja", "Ninja do Som", 30, 15, 30, 35, 0.34, true, false),
    FUMA_NINJA(16, "fuma_ninja", "Ninja Fuma", 30, 15, 30, 35, 0.34, true, false),
    RAIGA(17, "raiga", "Raiga Kurosuki", 100, 40, 70, 50, 0.38, true, false),
    KAIMA(18, "kaima", "Kaima", 130, 45, 80, 45, 0.36, true, false),
    SEA_MONSTER(19, "sea_monster", "Monstro do Mar", 70, 25, 40, 35, 0.30, true, false),
    GENJUTSU_NINJA(20, "genjutsu_ninja", "Ninja de Genjutsu", 40, 18, 35, 40, 0.34, true, false),
    HEAVENLY(21, "heavenly", "Homem Celestial", 50, 20, 40, 40, 0.34, true, false),
    BANDIT(22, "bandit", "Bandido", 25, 12, 20, 25, 0.30, true, false),
    /**
     * At multiplier 1, Bikochu's damage factor is 1 - 5/105 ≈ 0.952 and its speed is 0.50 × (1 +
     * 60 × 0.003) = 0.59.
     */
    BIKOCHU(23, "bikochu", "Bikochu", 8, 6, 5, 60, 0.50, true, false),
    GOSUNKUGI(24, "gosunkugi", "Gosunkugi", 35, 15, 30, 35, 0.32, true, false),
    CURSED_WARRIOR(25, "cursed_warrior", "Guerreiro Amaldiçoado", 80, 35, 60, 40, 0.34, true, false),
    GHOST_NINJA(26, "ghost_ninja", "Ninja Fantasma", 30, 14, 25, 40, 0.34, true, false);

    /**
     * Ids run from 0 to 26 in declaration order. Changing one changes which type saved NPCs load
     * as.
     */
    public final int id;
    public final String key;
    public final String displayName;
    public final double hp;
    public final double dmg;
    public final double def;
    public final double spd;
    public final double moveSpeed;
    /**
     * No constant sets both hostile and ally.
     */
    public final boolean hostile;
    public final boolean ally;

    NpcType(int id, String key, String displayName, double hp, double dmg, double def, double spd, double moveSpeed,
            boolean hostile, boolean ally) {
        this.id = id;
        this.key = key;
        this.displayName = displayName;
        this.hp = hp;
        this.dmg = dmg;
        this.def = def;
        this.spd = spd;
        this.moveSpeed = moveSpeed;
        this.hostile = hostile;
        this.ally = ally;
    }

    /**
     * Unknown ids, including negative ones, give NARUTO rather than null.
     */
    public static NpcType byId(int id) {
        for (NpcType t : values()) {
            if (t.id == id) return t;
        }
        return NARUTO;
    }
}
