package com.example.examplemod.stats;

import com.example.examplemod.clan.Clan;

/**
 * Tipo de forma especial de clã. O ID identifica a forma entre cliente e servidor.
 */
public enum FormType {
    /**
     * The ids are sent between client and server, so changing them breaks byId on one side.
     */
    SHARINGAN(1, "sharingan", "Sharingan"),
    BYAKUGAN(2, "byakugan", "Byakugan"),
    JUVENTUDE(3, "juventude", "Chama da Juventude");

    public final int id;
    public final String key;
    public final String displayName;

    FormType(int id, String key, String displayName) {
        this.id = id;
        this.key = key;
        this.displayName = displayName;
    }

    /** Forma pelo ID (null se inválido). */
    public static FormType byId(int id) {
        for (FormType t : values()) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** Forma associada ao clã (null se o clã não tem forma). */
    public static FormType forClan(Clan clan) {
        // Any clan not listed here has no form.
        if (clan == Clan.UCHIHA) {
            return SHARINGAN;
        }
        if (clan == Clan.HYUGA) {
            return BYAKUGAN;
        }
        if (clan == Clan.SEM_CHAKRA) {
            return JUVENTUDE;
        }
        return null;
    }
}
