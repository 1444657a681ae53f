package com.example.examplemod.client;

import com.example.examplemod.stats.MissionInfo;

/** Estado da missão atual. */
public class ClientMissionData {

    public static int current = 0;     // missão aceita (id)
    public static int difficulty = 1;  // dificuldade atual
    public static int done = 0;        // missões concluídas
    /**
     * Kept only on the client; apply never changes it, so the screen's choice survives server
     * updates.
     */
    public static int selectedDiff = 1; // escolha na tela de missões

    /**
     * Replaces the whole mission state from the server at once.
     */
    public static void apply(int newCurrent, int newDifficulty, int newDone) {
        current = newCurrent;
        difficulty = newDifficulty;
        done = newDone;
    }

    public static boolean isDone(int mission) {
        return MissionInfo.isDone(mission, done);
    }

    public static boolean isAvailable(int mission) {
        return MissionInfo.isAvailable(mission, done);
    }
}
