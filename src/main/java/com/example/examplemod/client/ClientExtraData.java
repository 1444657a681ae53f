package com.example.examplemod.client;

// Estado de meditação e do sentido no lado do cliente
public class ClientExtraData {
    public static int meditation = 0;
    public static boolean senseUnlocked = false;
    public static boolean senseActive = false;

    /**
     * Losing the sense also switches it off if it was active.
     */
    public static void apply(int newMeditation, boolean newSense) {
        meditation = newMeditation;
        senseUnlocked = newSense;
        if (!newSense) senseActive = false;
    }
}
