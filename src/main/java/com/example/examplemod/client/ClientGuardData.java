package com.example.examplemod.client;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IDs das entidades que estão em guarda, usados para mostrar o bloqueio
 * também nos demais jogadores.
 */
public class ClientGuardData {

    private static final Set<Integer> GUARDING = ConcurrentHashMap.newKeySet();

    /**
     * A false value removes the id, so only entities currently guarding are kept.
     */
    public static void set(int entityId, boolean guarding) {
        if (guarding) GUARDING.add(entityId);
        else GUARDING.remove(entityId);
    }

    public static boolean has(int entityId) {
        return GUARDING.contains(entityId);
    }

    /**
     * Drops every id, including other players'.
     */
    public static void clear() {
        GUARDING.clear();
    }
}
