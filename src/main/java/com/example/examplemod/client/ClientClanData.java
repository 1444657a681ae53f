/*
 * Client-side copy of the local player's clan id. set marks the copy as synced, reset clears both
 * fields, and an empty id means no clan.
 */
package com.example.examplemod.client;

public class ClientClanData {
    private static String clanId = "";
    private static boolean synced = false;

    public static String get() {
        return clanId;
    }

    public static boolean has() {
        return !clanId.isEmpty();
    }

    public static boolean isSynced() {
        return synced;
    }

    public static void set(String id) {
        clanId = id;
        synced = true;
    }

    public static void reset() {
        clanId = "";
        synced = false;
    }
}
