/*
 * Tests the Konoha village. The build command leaves the player at the gate with five named NPCs
 * and more than 10000 blocks placed. locate reports nothing before generation and gives the chunk
 * and distance after chunk 0 0 is generated, and tp moves the player there. A second case shows
 * generation refusing ground that is hollowed or has a raised column, and a third round-trips a
 * saved KonohaPiece through the registered piece type.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.world.KonohaPiece;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J18: building, generating, finding and reaching Konoha. */
class KonohaTest {
    @Test
    void buildGenerateLocateAndTp() {
        Host host = Session.fresh("/narutokonoha build");
        // After build the player stands at 0 64 34.
        assertEquals(new BlockPos(0, 64, 34), host.player.m_20183_(), "the player stands at the gate");
        List<String> npcs = host.play("entities");
        for (String name : List.of("Iruka", "Tsunade", "Jiraiya", "Naruto", "Kakashi")) {
            // Each name must appear, in quotes, in some entity line.
            assertTrue(npcs.stream().anyMatch(l -> l.contains("\"" + name + "\"")), name);
        }
        assertTrue(host.level.world().blocks.size() > 10000, "the village's blocks are placed");

        host = Session.fresh();
        // Before any generation, locate searches 100 chunks and suggests where else to look.
        assertEquals(List.of("[chat] Procurando Konoha...", "[chat] Nenhuma Konoha encontrada em 100 chunks. "
                + "Explore outras áreas (florestas de bétula antiga, floresta escura ou taiga antiga)."), host.play("/narutokonoha locate"));
        host.play("generate 0 0", "tp 100.5 64 0.5");
        // From x 100.5 the village at [7, 7] is 100.5 − 7.5 = 93 blocks away.
        assertEquals(List.of("[chat] Procurando Konoha...", "[chat] Konoha encontrada em [7, 7] (93 blocos de distância)"),
                host.play("/narutokonoha locate"));
        assertTrue(host.play("/narutokonoha tp").contains("[chat] Você foi levado até Konoha."));
        // tp lands at x 7.5, the middle of that column.
        assertEquals(7.5, host.player.m_20185_());
    }

    @Test
    void generationNeedsFlatLandAboveTheSea() {
        Host host = Session.fresh();
        // Air from y 60 to 63 at the centre 7 7 and at four corners 40 blocks out on each axis
        // hollows the ground under the site.
        for (int[] c : new int[][]{{7, 7}, {-33, -33}, {47, -33}, {-33, 47}, {47, 47}}) {
            for (int y = 60; y <= 63; y++) host.play("setblock " + c[0] + " " + y + " " + c[1] + " air");
        }
        // With those columns emptied, generation at chunk 0 0 is refused.
        assertEquals(List.of("[host] narutominec:konoha does not fit at chunk 0 0"), host.play("generate 0 0"));
        host = Session.fresh();
        // A stone column from y 64 to 78 at the centre blocks it as well.
        for (int y = 64; y <= 78; y++) host.play("setblock 7 " + y + " 7 stone");
        assertEquals(List.of("[host] narutominec:konoha does not fit at chunk 0 0"), host.play("generate 0 0"));
    }

    @Test
    void savedPieceLoadsWithItsBaseY() {
        Host host = Host.start(s -> { });
        CompoundTag saved = new KonohaPiece(0, 70, 0).m_192646_(new StructurePieceSerializationContext());
        // The saved tag keeps BaseY 70.
        assertEquals(70, saved.m_128451_("BaseY"));
        var type = host.pieceTypes.get(new ResourceLocation("narutominec", "konoha"));
        var loaded = type.m_214001_(new StructurePieceSerializationContext(), saved);
        // Equal string forms show the reloaded piece saves the same tag.
        assertEquals(saved.toString(), loaded.m_192646_(new StructurePieceSerializationContext()).toString());
    }
}
