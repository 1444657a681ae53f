/*
 * Registers the /narutokonoha command tree with three subcommands: build places a village next to
 * the player, locate reports where a Konoha structure was found, and tp teleports the player
 * there. The locate and tp branches share findKonoha, which looks the structure up by
 * ModStructures.KONOHA_KEY and searches around the player. The build branch calls KonohaBuilder
 * directly, the same routine KonohaPiece uses during world generation. Each branch returns 1 on
 * success and 0 when nothing was found.
 */
package com.example.examplemod.world;

import com.mojang.datafixers.util.Pair;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "narutominec")
public class KonohaCommand {

    /**
     * Passed to the generator's structure search; the chat messages present it as a count of
     * chunks, not blocks.
     */
    private static final int SEARCH_RADIUS = 100;

    /**
     * Returns only the position half of the search result, or null when the key is absent from the
     * level's structure registry or the search finds nothing, so callers must null-check.
     */
    private static BlockPos findKonoha(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        var structureRegistry = level.m_9598_().m_175515_(Registries.f_256944_);
        var structureHolder = structureRegistry.m_203636_(ModStructures.KONOHA_KEY);
        // Without this check, a registry lacking the Konoha entry would throw at get() below
        // instead of reporting that nothing was found.
        if (structureHolder.isEmpty()) return null;

        HolderSet<Structure> holders = HolderSet.m_205809_(structureHolder.get());
        Pair<BlockPos, Holder<Structure>> result = level.m_7726_().m_8481_()
            .m_223037_(level, holders, player.m_20183_(), SEARCH_RADIUS, false);

        // The matched holder in the pair's second slot is dropped, since only one structure was
        // searched for.
        return result == null ? null : result.getFirst();
    }

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent evt) {
        evt.getDispatcher().register(
            Commands.m_82127_("narutokonoha")
                .requires(src -> src.m_6761_(2))

                .then(Commands.m_82127_("build")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_81375_();
                        ServerLevel level = player.m_284548_();
                        // The origin is shifted 40 blocks west and north so the player ends up
                        // inside the built area; a player at (100, 64, 200) gives origin (60, 64,
                        // 160).
                        BlockPos origin = new BlockPos(player.m_146903_() - 40, player.m_146904_(), player.m_146907_() - 40);
                        // Covers the SIZE by SIZE footprint over a vertical span taken from the
                        // level's own height bounds, unlike KonohaPiece's box, which reaches only
                        // DOWN below and UP above the base.
                        BoundingBox fullBox = new BoundingBox(
                            origin.m_123341_(), level.m_141937_(), origin.m_123343_(),
                            origin.m_123341_() + KonohaBuilder.SIZE - 1,
                            level.m_151558_() - 1,
                            origin.m_123343_() + KonohaBuilder.SIZE - 1
                        );
                        KonohaBuilder.build(level, origin, fullBox);
                        // Adding 40.5 undoes the x offset and centres the player on the block,
                        // while 74.5 moves them south; with the example origin they land at
                        // (100.5, 64, 234.5).
                        player.m_6021_(origin.m_123341_() + 40.5,
                                       origin.m_123342_(),
                                       origin.m_123343_() + 74.5);
                        return 1;
                    })
                )

                .then(Commands.m_82127_("locate")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_81375_();
                        player.m_213846_(Component.m_237113_("Procurando Konoha..."));
                        BlockPos pos = findKonoha(player);
                        if (pos == null) {
                            player.m_213846_(Component.m_237113_(
                                "Nenhuma Konoha encontrada em " + SEARCH_RADIUS + " chunks. " +
                                "Explore outras áreas (florestas de bétula antiga, floresta escura ou taiga antiga)."));
                            return 0;
                        }
                        // The found position is given the player's Y so only horizontal distance
                        // counts; the square root of the squared distance is truncated, so offsets
                        // of 30 and 40 give 50.
                        int dist = (int) Math.sqrt(player.m_20183_().m_123331_(new BlockPos(pos.m_123341_(), player.m_146904_(), pos.m_123343_())));
                        // The ~ keeps the player's current Y; the click only suggests this command
                        // in the chat box rather than running it.
                        String tp = "/tp @s " + pos.m_123341_() + " ~ " + pos.m_123343_();
                        Component coords = Component.m_237113_("[" + pos.m_123341_() + ", " + pos.m_123343_() + "]")
                            .m_6270_(Style.f_131099_
                                .m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, tp))
                                .m_178520_(0x55FF55));
                        player.m_213846_(Component.m_237113_("Konoha encontrada em ").m_7220_(coords)
                            .m_7220_(Component.m_237113_(" (" + dist + " blocos de distância)")));
                        return 1;
                    })
                )

                .then(Commands.m_82127_("tp")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_81375_();
                        player.m_213846_(Component.m_237113_("Procurando Konoha..."));
                        BlockPos pos = findKonoha(player);
                        if (pos == null) {
                            player.m_213846_(Component.m_237113_("Nenhuma Konoha encontrada em " + SEARCH_RADIUS + " chunks."));
                            return 0;
                        }
                        ServerLevel level = player.m_284548_();
                        // Unlike locate, the height comes from the heightmap at the found column,
                        // ignoring leaves, and the player is placed one block above it at the
                        // block's centre.
                        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_());
                        player.m_6021_(pos.m_123341_() + 0.5, y + 1, pos.m_123343_() + 0.5);
                        player.m_213846_(Component.m_237113_("Você foi levado até Konoha."));
                        return 1;
                    })
                )
        );
    }
}
