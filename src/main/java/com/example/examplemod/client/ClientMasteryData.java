package com.example.examplemod.client;

/**
 * Estado do Chakra Control.
 * progress é a fração até o próximo nível (0.0–1.0).
 */
public class ClientMasteryData {

    public static boolean unlocked = false;
    public static boolean active = false;
    public static int level = 1;
    public static float progress = 0.0f;

    /**
     * Every field is replaced as a whole snapshot from the server.
     */
    public static void apply(boolean isUnlocked, boolean isActive, int newLevel, float newProgress) {
        unlocked = isUnlocked;
        active = isActive;
        level = newLevel;
        progress = newProgress;
    }
}
