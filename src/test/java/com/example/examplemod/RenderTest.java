/*
 * Drives input through the runner and reads its text output, where render gives a line per drawn
 * entity that line picks out by name. The tests check that HUD and render lines follow the form,
 * held keys, sprinting and walls, that Sem Chakra has its own look, and that eye textures vary by
 * form and level.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.client.EyeTextures;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J19: the HUD and the rendering of players, NPCs and clones. */
class RenderTest {
    private static String line(List<String> render, String who) {
        // When no line matches, the whole output comes back after "none: ", so the contains checks
        // fail and the message shows what was drawn.
        return render.stream().filter(l -> l.startsWith("[render] " + who)).findFirst().orElse("none: " + render);
    }

    @Test
    void hudAndRenderFollowTheState() {
        Host host = Session.fresh("key K", "click Selecionar", "tick 20", "/narutotp 2000", "key V", "click Habilidades",
                "click Desbloquear", "key ESCAPE", "key X", "tick 20");
        List<String> hud = host.play("hud");
        assertTrue(hud.containsAll(List.of("[hud] 0%", "[hud] 20/20", "[hud] 99/100", "[hud] Sharingan",
                "[hud] Sharingan Nv 1  Maestria 1 [ATIVO]")), hud.toString());
        String dev = line(host.play("render"), "Dev");
        assertTrue(dev.contains("PlayerRenderer") && dev.contains("eyes minecraft:dynamic/narutominec_eye_1_1") && dev.contains(" x8"), dev);
        assertTrue(dev.contains("scale 1.00, up (0.00, 1.00, 0.00), arms EMPTY/EMPTY") && !dev.contains("depth"), dev);

        // Holding USE for 5 ticks raises both arms in the BLOCK pose.
        assertTrue(line(host.play("hold USE", "tick 5", "render"), "Dev").contains("arms BLOCK/BLOCK"));
        assertTrue(line(host.play("release USE", "tick 2", "hold C", "tick 3", "render"), "Dev").contains("arms CROSSBOW_HOLD/CROSSBOW_HOLD"));
        // Sprinting tilts the up axis about 20 degrees forward: cos 20° ≈ 0.94 and sin 20° ≈ 0.34.
        assertTrue(line(host.play("release C", "sprint on", "tick", "render"), "Dev").contains("up (0.00, 0.94, 0.34)"));
        host.play("sprint off", "/narutonpc spawn naruto", "/narutoclone unlock", "/narutocc level 5", "key R",
                "hold LEFT_ALT", "hotbar 3", "release LEFT_ALT");
        List<String> render = host.play("render");
        assertTrue(line(render, "Naruto").contains("NpcRenderer, texture minecraft:textures/entity/player/wide/steve.png"), render.toString());
        String skin = host.local.m_108560_().toString();
        // The clone is drawn with the local player's own skin texture.
        assertTrue(line(render, "shadow_clone").contains("ShadowCloneRenderer, texture " + skin), render.toString());
        assertTrue(host.play("hud").containsAll(List.of("[hud] Chakra Control Nv 5 [ATIVO]")));
        // Two stacked stone blocks one step ahead on +Z form a wall. Walking into it turns the up
        // axis a full 90 degrees, to -Z.
        host.play("/narutonpc limpar", "setblock 0 64 1 stone", "setblock 0 65 1 stone", "hold W", "tick 2");
        String wall = line(host.play("render"), "Dev");
        host.play("release W");
        assertTrue(wall.contains("up (0.00, 0.00, -1.00)") && !wall.contains("depth"), wall);
    }

    @Test
    void juventudeIsDrawnLargerAndSemChakraHasNoChakraBar() {
        Host host = Session.fresh(Session.SEM_CHAKRA, "tick 20");
        List<String> hud = host.play("hud");
        // There are exactly three lines, with no chakra entry.
        assertEquals(List.of("[hud] 0%", "[hud] 20/20", "[hud] 200/200"), hud);
        for (int id = 13; id <= 24; id++) host.play("/narutomission done " + id);
        host.play("/narutotp 15000", "tick 100", "key V", "click Habilidades", "click Desbloquear", "key ESCAPE", "key X", "tick 20");
        String dev = line(host.play("render"), "Dev");
        assertTrue(dev.contains("scale 1.30") && !dev.contains("eyes") && !dev.contains("depth"), dev);
    }

    @Test
    void eyeTexturesDependOnFormAndLevel() {
        Host.start(s -> { });
        // Levels 3 and 5 share a texture while level 1 differs. The lines below compare the centre
        // pixel of forms 1 and 2 at level 1.
        assertEquals(EyeTextures.get(1, 5), EyeTextures.get(1, 3));
        assertNotEquals(EyeTextures.get(1, 1), EyeTextures.get(1, 3));
        var sharingan = Minecraft.m_91087_().m_91097_().get(EyeTextures.get(1, 1)).m_117991_();
        var byakugan = Minecraft.m_91087_().m_91097_().get(EyeTextures.get(2, 1)).m_117991_();
        int c = sharingan.m_84982_() / 2;
        assertNotEquals(sharingan.m_84985_(c, c), byakugan.m_84985_(c, c));
    }
}
