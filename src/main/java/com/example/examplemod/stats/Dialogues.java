package com.example.examplemod.stats;

import com.example.examplemod.entity.NarutoNpc;
import com.example.examplemod.entity.NpcType;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.OpenDialoguePacket;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

/**
 * Diálogos com os NPCs. Abre um diálogo (GUI em PT-BR) com o que
 * o NPC faz + opções. Para NPCs com treino/jutsu, a opção de aprender é
 * oferecida se ainda não foi aprendido, com o custo em TP.
 */
public class Dialogues {

    // Custos (TP) dos treinos / ensinos dos NPCs
    private static final long COST_MEDITATION = 300; // Meditation (Jiraiya)
    /**
     * These costs are charged in pay() and shown in the offer labels, so the label and the real
     * charge stay the same.
     */
    private static final long COST_SENSE = 300; // Chakra Sense (Kakashi)
    private static final long COST_RASENGAN = 500; // Rasengan (Jiraiya)
    private static final long COST_CLONE = 400; // Clone das Sombras (Naruto)
    private static final long COST_CHIDORI = 800; // Chidori (Kakashi)

    /** Abre o diálogo com o NPC. */
    public static void open(ServerPlayer player, NarutoNpc npc) {
        send(player, npc, null);
    }

    /** Envia o pacote para a GUI. {@code override} substitui a fala (feedback). */
    private static void send(ServerPlayer player, NarutoNpc npc, String override) {
        NpcType type = npc.getNpcType();
        // An override replaces the greeting entirely, so a reply skips the mission check below.
        String text = override != null ? override : greeting(player, npc);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenDialoguePacket(npc.m_19879_(), type.id, text, skillsOffer(player, type), jutsusOffer(player, type)));
    }

    /** Fala inicial. Se há missão ativa de falar com este NPC, usa a fala da missão. */
    private static String greeting(ServerPlayer player, NarutoNpc npc) {
        // 1) Missão ATIVA de "falar" neste NPC? Dá a fala certa e marca como cumprida.
        NpcType type = npc.getNpcType();
        int cur = Missions.getCurrent(player);
        Mission active = (cur == 0) ? null : MissionInfo.get(cur);
        if (active != null && active.kind == Mission.Kind.TALK && active.talk == type) {
            String fala = active.dialogue;
            // Just opening the dialogue completes a TALK mission. The mission text is read before
            // complete() is called.
            Missions.complete(player, cur, npc);
            return fala;
        }
 
        // 2) Senão, fala padrão.
        if (type == NpcType.NARUTO) {
            return "Eu sou o Naruto Uzumaki, e vou ser Hokage um dia, dattebayo!"
                    + " Quer aprender o que eu sei?";
        }
        if (type == NpcType.JIRAIYA) {
            return "Sou o Jiraiya, o Sannin Sapo. Ensino meditação e uns truques"
                    + " de ninja. Vai encarar?";
        }
        if (type == NpcType.KAKASHI_SENSEI) {
            return "Yo. Posso ensinar você a sentir o chakra à sua volta. Quer tentar?";
        }
        if (type == NpcType.IRUKA) {
            return "Continue treinando, ninja!";
        }
        if (type == NpcType.TSUNADE) {
            return "Cuidado por aí. Ninja que se acha invencível dura pouco.";
        }
        if (type == NpcType.TORA) {
            return "Miau.";
        }
        if (type == NpcType.MENMA) {
            return "...";
        }
        return "...";
    }

    /** Aprendizado de skill do NPC ainda não feito (rótulo), senão vazio. */
    private static String skillsOffer(ServerPlayer player, NpcType type) {
        // Each NPC offers at most one item per slot, and only until it is learned; an empty label
        // means there is nothing to offer.
        if (type == NpcType.NARUTO && PlayerStats.getPotentialLevel(player) < 1) {
            return "Potential Unlock - " + PlayerStats.potentialCost(1) + " TP";
        }
        if (type == NpcType.JIRAIYA && ExtraSkills.getMeditation(player) < 1) {
            return "Meditation - " + COST_MEDITATION + " TP";
        }
        if (type == NpcType.KAKASHI_SENSEI && !ExtraSkills.hasSense(player)) {
            return "Chakra Sense - " + COST_SENSE + " TP";
        }
        return "";
    }

    /** Aprendizado de jutsu do NPC ainda não feito (rótulo), senão vazio. */
    private static String jutsusOffer(ServerPlayer player, NpcType type) {
        if (type == NpcType.NARUTO && !ShadowCloneSkill.isUnlocked(player)) {
            return "Clone das Sombras - " + COST_CLONE + " TP";
        }
        if (type == NpcType.JIRAIYA && !Jutsus.isUnlocked(player, Jutsu.RASENGAN)) {
            return "Rasengan - " + COST_RASENGAN + " TP";
        }
        if (type == NpcType.KAKASHI_SENSEI && !Jutsus.isUnlocked(player, Jutsu.CHIDORI)) {
            return "Chidori - " + COST_CHIDORI + " TP";
        }
        return "";
    }

    private static boolean pay(ServerPlayer player, long cost) {
        // On failure no TP is deducted, and the message goes to the action bar.
        if (PlayerStats.getTp(player) < cost) {
            player.m_5661_(Component.m_237113_(
                    "TP insuficiente: precisa de " + cost), true);
            return false;
        }
        PlayerStats.addTp(player, -cost);
        return true;
    }

    /** Executa um comando com permissão 4 e saída suprimida. */
    private static void run(ServerPlayer player, String command) {
        // This runs the command at permission level 4 with output suppressed, so players without
        // operator rights can still unlock jutsus through it.
        player.f_8924_.m_129892_().m_230957_(
                player.m_20203_().m_81325_(4).m_81324_(), command);
    }

    /** Executa a ação do diálogo (1 = aprender skill, 2 = aprender jutsu). */
    public static void act(ServerPlayer player, NarutoNpc npc, int action) {
        // These checks run on the server because the action comes from a client packet.
        if (!npc.m_6084_() || npc.getNpcType().hostile) {
            return;
        }
        // This compares squared distance, so the limit is 10 blocks.
        if (player.m_20280_(npc) > 100.0) { // NPC precisa estar perto
            return;
        }
        NpcType type = npc.getNpcType();
        String reply = null; // null = mantém a fala inicial

        if (action == 1) {
            // Each branch re-checks the "not learned yet" condition, so a repeated action cannot
            // charge twice.
            if (type == NpcType.NARUTO && PlayerStats.getPotentialLevel(player) < 1) {
                if (pay(player, PlayerStats.potentialCost(1))) {
                    PlayerStats.setPotentialLevel(player, 1);
                    reply = "Pronto! Você aprendeu o Potential Unlock.";
                }
            } else if (type == NpcType.JIRAIYA && ExtraSkills.getMeditation(player) < 1) {
                if (pay(player, COST_MEDITATION)) {
                    ExtraSkills.setMeditation(player, 1);
                    reply = "Muito bem! Você aprendeu a Meditation. Aprimore na aba de skills.";
                }
            } else if (type == NpcType.KAKASHI_SENSEI && !ExtraSkills.hasSense(player)) {
                if (pay(player, COST_SENSE)) {
                    ExtraSkills.setSense(player, true);
                    reply = "Pronto. Você aprendeu o Chakra Sense (tecla N).";
                }
            }
        } else if (action == 2) {
            if (type == NpcType.NARUTO && !ShadowCloneSkill.isUnlocked(player)) {
                if (pay(player, COST_CLONE)) {
                    run(player, "narutoclone unlock");
                    reply = "Pronto! Você aprendeu o Clone das Sombras.";
                }
            } else if (type == NpcType.JIRAIYA && !Jutsus.isUnlocked(player, Jutsu.RASENGAN)) {
                if (pay(player, COST_RASENGAN)) {
                    run(player, "narutojutsu rasengan unlock");
                    reply = "Hah! Você aprendeu o Rasengan.";
                }
            } else if (type == NpcType.KAKASHI_SENSEI && !Jutsus.isUnlocked(player, Jutsu.CHIDORI)) {
                if (pay(player, COST_CHIDORI)) {
                    run(player, "narutojutsu chidori unlock");
                    reply = "Você aprendeu o Chidori. Use com cuidado.";
                }
            }
        }
        // The dialogue is always resent, with either the success reply or the original greeting.
        send(player, npc, reply);
    }
}
