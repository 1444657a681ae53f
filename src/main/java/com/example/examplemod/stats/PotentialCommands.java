/*
 * Registers an admin command, narutopotential, that writes a player's Potential Unlock level
 * through PlayerStats.setPotentialLevel, which clamps the value and syncs it to that player. The
 * unlock branch only raises the level to 1, and the level branch sets any value the parser
 * accepts.
 */
package com.example.examplemod.stats;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// /narutopotential unlock | level <n>
@Mod.EventBusSubscriber(modid = "narutominec")
public class PotentialCommands {

    /**
     * Both branches act on the player who runs the command, taken from the command source.
     */
    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("narutopotential")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("unlock").executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    // este comando só habilita o sistema no nível 1.
                    if (PlayerStats.getPotentialLevel(p) < 1) {
                        // A level already at 1 or above is left unchanged, so running unlock again
                        // never lowers progress.
                        PlayerStats.setPotentialLevel(p, 1);
                    }
                    return 1;
                }))
                .then(Commands.m_82127_("level")
                        .then(Commands.m_82129_("nivel", IntegerArgumentType.integer(0, PlayerStats.POTENTIAL_MAX_LEVEL)).executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            // The parser already limits the argument to 0..POTENTIAL_MAX_LEVEL, so
                            // the clamp in setPotentialLevel leaves it unchanged. Setting 0 locks
                            // the system again.
                            PlayerStats.setPotentialLevel(p, IntegerArgumentType.getInteger(ctx, "nivel"));
                            return 1;
                        })))
        );
    }
}
