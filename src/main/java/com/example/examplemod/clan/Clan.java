/*
 * Defines the fixed set of clans a player can choose. Each clan carries a string id, a display
 * name, an ARGB accent color and two Portuguese texts shown on the selection screen. The id ties
 * everything together: it is what gets stored per player and sent over the network, fromId maps it
 * back to a constant, and getTexture builds the GUI image path from it.
 */
package com.example.examplemod.clan;

import net.minecraft.resources.ResourceLocation;

public enum Clan {
    UCHIHA("uchiha", "Uchiha", 0xFFC62828,
            "Prodígios do fogo e do Sharingan, o clã Uchiha nasceu para o combate.",
            "Passiva: reflexos aprimorados e menor custo de chakra em jutsus de fogo."),
    UZUMAKI("uzumaki", "Uzumaki", 0xFFFF8A00,
            "Conhecido pela vitalidade e pelo chakra imenso, o clã Uzumaki resiste a quase tudo.",
            "Passiva: mais chakra máximo e regeneração de vida e de chakra mais rápida."),
    HYUGA("hyuga", "Hyuga", 0xFF9FA8DA,
            "Mestres do combate corpo a corpo, os Hyuga enxergam muito além do comum.",
            "Passiva: dano maior no corpo a corpo e percepção de entidades ao redor."),
    SEM_CHAKRA("sem_chakra", "Sem Chakra", 0xFF2E7D32,
            "Sem chakra para jutsus, esse ninja vence com treino, velocidade e força bruta.",
            "Passiva: não usa chakra, mas tem força, velocidade e vida muito acima dos demais.");

    private final String id;
    private final String displayName;
    /**
     * All four colors have 0xFF in the top byte, so they are opaque ARGB and are used for borders
     * and titles.
     */
    private final int color;
    private final String description;
    private final String passive;

    Clan(String id, String displayName, int color, String description, String passive) {
        this.id = id;
        this.displayName = displayName;
        this.color = color;
        this.description = description;
        this.passive = passive;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getPassive() {
        return passive;
    }

    public ResourceLocation getTexture() {
        // For example, UCHIHA gives textures/gui/clan/uchiha.png in the narutominec namespace.
        return new ResourceLocation("narutominec", "textures/gui/clan/" + id + ".png");
    }

    /**
     * A linear scan over the constants that returns null instead of throwing for any unknown id,
     * including an empty one, so every caller must check for null.
     */
    public static Clan fromId(String id) {
        for (Clan c : values()) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }
}
