/*
 * Checks the clan choice, starting from a Host with no clan. A V press is refused, the K screen
 * lists Uchiha above Uzumaki, and Selecionar sets the clan on both client and server. Direct
 * SelectClanPacket sends then show that a second choice is ignored and that an unknown id is
 * dropped after a reset.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.client.ClientClanData;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.SelectClanPacket;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J1: choosing a clan, once. */
class ClanTest {
    private final Host host = Host.start(s -> { });

    @Test
    void clanIsChosenOnceThroughTheScreen() {
        assertEquals(List.of("[actionbar] Escolha seu clã primeiro (tecla K)"), host.play("key V"));
        List<String> shown = host.play("key K", "screen", "click >", "screen");
        assertTrue(shown.indexOf("  | Uchiha") < shown.indexOf("  | Uzumaki"), shown.toString());
        assertEquals(List.of("[chat] Você escolheu o clã Uzumaki"), host.play("click Selecionar"));
        assertEquals("uzumaki", ClientClanData.get());
        // Once a clan is set, K only says which clan the player already belongs to.
        assertEquals(List.of("[actionbar] Você já pertence ao clã Uzumaki"), host.play("key K"));

        // a second choice reaching the server is ignored
        ModNetwork.CHANNEL.sendToServer(new SelectClanPacket("hyuga"));
        assertEquals("uzumaki", ClanData.get(host.player));
        // an unknown clan id is dropped
        assertEquals(List.of(), host.play("/narutoreset"));
        ModNetwork.CHANNEL.sendToServer(new SelectClanPacket("akatsuki"));
        assertEquals("", ClanData.get(host.player));
    }
}
