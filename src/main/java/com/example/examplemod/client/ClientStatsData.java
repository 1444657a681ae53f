/*
 * Static client-side mirror of the player's attributes, TP, potential and combat values. apply and
 * applyCombat overwrite it and reset restores the defaults. Costs and maximum chakra are worked
 * out on demand through PlayerStats and ClientFormData. apply never touches quantityIndex, so the
 * chosen buy step survives updates until reset.
 */
package com.example.examplemod.client;

import com.example.examplemod.stats.PlayerStats;

/** Cache client-side dos atributos, do TP, do nível de potencial e dos dados de combate. */
public class ClientStatsData {
    public static final String[] NAMES = PlayerStats.NAMES;
    public static final int[] QUANTITIES = {1, 10, 100, 1000};

    /**
     * There are five attributes, and maxChakra reads index 4.
     */
    public static int[] attributes = {10, 10, 10, 10, 10};
    public static long tp = 0;
    public static int potentialLevel = 0;
    public static int potential = 50;
    public static int level = 1;

    /** índice em QUANTITIES — quantos níveis comprar por vez na árvore */
    public static int quantityIndex = 0;

    public static double percent = 0;
    public static double chakra = 0;
    public static double stamina = 100;
    public static double maxStamina = 100;

    public static void apply(int[] attrs, long newTp, int potLevel) {
        // Keeps the caller's array itself rather than copying the values into the old one.
        attributes = attrs;
        tp = newTp;
        potentialLevel = potLevel;
        // potential is not received; it is derived from potLevel through PlayerStats.potentialCap.
        potential = PlayerStats.potentialCap(potLevel);
    }

    public static void applyCombat(double pct, double newChakra, double newStamina, double newMaxStamina) {
        percent = pct;
        chakra = newChakra;
        stamina = newStamina;
        maxStamina = newMaxStamina;
    }

    public static void reset() {
        attributes = new int[]{10, 10, 10, 10, 10};
        tp = 0;
        potentialLevel = 0;
        potential = 50;
        quantityIndex = 0;
        percent = 0;
        chakra = 0;
        stamina = 100;
        maxStamina = 100;
    }

    public static int quantity() {
        return QUANTITIES[quantityIndex];
    }

    public static void cycleQuantity() {
        // Steps through 1, 10, 100, 1000 and then wraps back to 1.
        quantityIndex = (quantityIndex + 1) % QUANTITIES.length;
    }

    public static int pointsSpent() {
        return PlayerStats.pointsSpent(attributes);
    }

    public static long pointCost() {
        return PlayerStats.pointCost(pointsSpent());
    }

    /** custo em TP pra comprar {@link #quantity()} níveis */
    public static long totalCost() {
        // Uses the per-point cost at the current spend for every level bought. For example, a
        // pointCost of 5 with quantity 10 gives 50.
        return pointCost() * quantity();
    }

    public static double maxChakra() {
        // For example, attribute 20 with a form multiplier of 1.0 gives 200.
        return attributes[4] * 10.0 * ClientFormData.chakraMaxMult();
    }

    public static double currentChakra() {
        return chakra;
    }
}
