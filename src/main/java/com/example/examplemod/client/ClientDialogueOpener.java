/*
 * Builds a DialogueScreen from the given entity id, type id and text fields, and passes it to
 * m_91152_ on the client instance.
 */
package com.example.examplemod.client;

import net.minecraft.client.Minecraft;

public class ClientDialogueOpener {

    public static void open(int entityId, int typeId, String text, String skills,
                             String jutsus) {
        Minecraft.m_91087_().m_91152_(
                new DialogueScreen(entityId, typeId, text, skills, jutsus));
    }
}
