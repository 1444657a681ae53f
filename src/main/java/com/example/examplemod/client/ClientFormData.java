package com.example.examplemod.client;

import com.example.examplemod.stats.FormType;
import com.example.examplemod.stats.Forms;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;

/**
 * Estado das formas de chakra do jogador local.
 */
public class ClientFormData {

    public static int formId = 0;       // forma atual (0 = nenhuma)
    public static int level = 0;        // nível desta forma
    public static int mastery = 1;      // maestria dentro do nível
    public static float progress = 0.0f;
    public static boolean active = false;

    // Forma ativa por entidade (inclusive outros jogadores)
    private static final Map<Integer, int[]> ANIM = new ConcurrentHashMap<>();

    /**
     * Stores the local player's full state only when entityId is that player, but always updates
     * the per-entity animation table so other players' forms render too.
     */
    public static void apply(int entityId, int newFormId, int newLevel, int newMastery,
                             float newProgress, boolean newActive) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_19879_() == entityId) {
            formId = newFormId;
            level = newLevel;
            mastery = newMastery;
            progress = newProgress;
            active = newActive;
        }
        // An entry exists only for an active form with a real id and level above zero; anything
        // else removes it, so animOf returning null means no form.
        if (newActive && newFormId != 0 && newLevel > 0) {
            ANIM.put(entityId, new int[]{newFormId, newLevel});
        } else {
            ANIM.remove(entityId);
        }
    }

    /** {formId, level} da forma ativa da entidade, ou null se não estiver em forma. */
    public static int[] animOf(int entityId) {
        return ANIM.get(entityId);
    }

    /** Multiplicador do chakra máximo conforme a forma ativa. */
    public static double chakraMaxMult() {
        FormType t = FormType.byId(formId);
        // With no form or an unknown id the multiplier stays at 1.0, leaving chakra unchanged.
        return (active && t != null) ? Forms.chakraMultFor(t) : 1.0;
    }

    /** Multiplicador dos jutsus conforme a forma ativa. */
    public static double jutsuMult() {
        FormType t = FormType.byId(formId);
        return (active && t != null) ? Forms.jutsuMultFor(t, level) : 1.0;
    }

    /**
     * Clears the animation table as well, so no other entity keeps a stale aura.
     */
    public static void reset() {
        formId = 0;
        level = 0;
        mastery = 1;
        progress = 0.0f;
        active = false;
        ANIM.clear();
    }
}
