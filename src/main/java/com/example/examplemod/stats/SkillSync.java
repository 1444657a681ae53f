/*
 * Builds one player's snapshot of skill unlock flags, levels and slot layout and sends it to that
 * player alone; the tick handler repeats this periodically, and SkillSlots.assign calls sync
 * directly so slot changes reach the client at once.
 */
package com.example.examplemod.stats;

import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.SyncSkillsPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/** Sincroniza desbloqueio + nivel de cada skill e o estado dos slots com o cliente, ~1x/seg. */
@Mod.EventBusSubscriber(modid = "narutominec")
public class SkillSync {

    public static void sync(ServerPlayer p) {
        // Skills 4 to 6 count as unlocked exactly on the no-chakra path, so this one check covers
        // all three.
        boolean noChakraPath = SkillSlots.isUnlocked(p, 4); // caminho sem chakra (vale para 4/5/6)
        boolean[] unlocked = {
            Jutsus.isUnlocked(p, Jutsu.RASENGAN),
            Jutsus.isUnlocked(p, Jutsu.CHIDORI),
            ShadowCloneSkill.isUnlocked(p),
            noChakraPath,
            noChakraPath,
            noChakraPath
        };
        // Index i holds skill i+1, matching the unlocked array; no-chakra skills always report
        // level 1.
        int[] levels = {
            Jutsus.getLevel(p, Jutsu.RASENGAN),
            Jutsus.getLevel(p, Jutsu.CHIDORI),
            ShadowCloneSkill.getLevel(p), 1, 1, 1
        };
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p),
            new SyncSkillsPacket(unlocked, levels, SkillSlots.get(p)));
    }

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Handling only the END phase keeps it to one send per tick, not two.
        if (event.phase != TickEvent.Phase.END) return;
        // Server players only, when f_19797_ is a multiple of 20, e.g. 0, 20, 40.
        if (event.player instanceof ServerPlayer sp && sp.f_19797_ % 20 == 0) sync(sp);
    }
}
