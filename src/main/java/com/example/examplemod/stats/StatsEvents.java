package com.example.examplemod.stats;

import com.example.examplemod.clan.ClanData;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.SyncClanPacket;
import com.mojang.brigadier.arguments.LongArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/** Da TP ao jogador com clan que mata um mob, registra os comandos de teste e sincroniza no login. */
@Mod.EventBusSubscriber(modid = "narutominec")
public class StatsEvents {

    /** Envia ao cliente os stats salvos ao entrar. */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) PlayerStats.sync(sp);
    }

    /** +1 TP por mob morto por um jogador com clan. */
    @SubscribeEvent
    public static void onMobDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Mob)) return;
        // The credited entity is the source's attacker, so kills by a player's projectile count
        // too; clanless players get nothing.
        if (event.getSource().m_7639_() instanceof ServerPlayer player && ClanData.has(player)) {
            PlayerStats.addTp(player, 1L);
        }
    }

    /** /narutotp <n> (op) adiciona TP para teste; /narutoreset (op) zera os stats e o clan. */
    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("narutotp")
            .requires(src -> src.m_6761_(2))
            .then(Commands.m_82129_("quantidade", LongArgumentType.longArg(0))
                .executes(ctx -> {
                    // Throws a command error when run from a non-player source such as the
                    // console.
                    ServerPlayer p = ctx.getSource().m_81375_();
                    PlayerStats.addTp(p, LongArgumentType.getLong(ctx, "quantidade"));
                    return 1;
                })));
        event.getDispatcher().register(Commands.m_82127_("narutoreset")
            .requires(src -> src.m_6761_(2))
            .executes(ctx -> {
                ServerPlayer p = ctx.getSource().m_81375_();
                PlayerStats.reset(p);
                // After stats and clan are cleared, an empty clan id is sent so the client also
                // forgets the clan.
                ClanData.clear(p);
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new SyncClanPacket(""));
                return 1;
            }));
    }
}
