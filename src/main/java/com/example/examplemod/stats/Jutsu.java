package com.example.examplemod.stats;

/**
 * Chakra jutsus: Rasengan and Chidori. All base balance lives in these
 * constants.
 *
 * Cost scales with the jutsu level through costFactor: 1.0 at level 1,
 * falling linearly to MASTERED_COST at MAX_LEVEL.
 */
public enum Jutsu {
    /**
     * Fields in order: id, key, display name, item name, cost fraction, damage scale and dash
     * speed.
     */
    RASENGAN(1, "rasengan", "Rasengan", "rasengan_hand", 0.20, 3.0, 1.6),
    CHIDORI(2, "chidori", "Chidori", "chidori_hand", 0.25, 3.5, 1.9);

    /** Maximum level of the jutsus. */
    public static final int MAX_LEVEL = 5;

    /** Cost factor at MAX_LEVEL. */
    public static final double MASTERED_COST = 0.25;

    public final int id;
    /** Identifier, e.g. rasengan. */
    public final String key;
    public final String displayName;
    /** Item name, e.g. rasengan_hand. */
    public final String itemName;
    /** Cost as a fraction of the player's max chakra. */
    public final double costFraction;
    /** Damage scaling factor. */
    public final double damagePerSpi;
    /** Dash strength when cast. */
    public final double dashSpeed;

    Jutsu(int id, String key, String displayName, String itemName, double costFraction, double damagePerSpi,
            double dashSpeed) {
        this.id = id;
        this.key = key;
        this.displayName = displayName;
        this.itemName = itemName;
        this.costFraction = costFraction;
        this.damagePerSpi = damagePerSpi;
        this.dashSpeed = dashSpeed;
    }

    /** Cost multiplier: level 1 -> 1.0, falling linearly to MASTERED_COST at MAX_LEVEL. */
    public static double costFactor(int level) {
        int l = Math.max(1, Math.min(MAX_LEVEL, level));
        // Linear over levels 1..5: 1.0, 0.8125, 0.625, 0.4375 and 0.25. Levels out of range are
        // clamped.
        return 1.0 - (1.0 - MASTERED_COST) * (l - 1) / (MAX_LEVEL - 1);
    }

    public static Jutsu byId(int id) {
        for (Jutsu j : values())
            if (j.id == id)
                return j;
        // Returns null when the id is unknown.
        return null;
    }
}
