/*
 * Builds a fixed catalogue of 24 missions in a static block. Each mission goes through a small
 * helper that fills the positional Mission constructor for the kill, talk, survive or pickup kind,
 * then records the id in an insertion-ordered map and in the MAIN or SIDE list. Progress is a
 * caller-supplied int bitmask in which bit id marks mission id as done. isAvailable reads that
 * mask: mission 1 is open, each of 2 to 12 needs its predecessor, and 13 onward need mission 3.
 * reward scales the base reward linearly with difficulty, so base 150 at difficulty 2 gives
 * round(150 × 2.0) = 300.
 */
package com.example.examplemod.stats;

import com.example.examplemod.entity.NpcType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Catálogo estático das <b>Missões</b> + dificuldade.
 * Divide-se entre as <b>Missões principais</b> e as <b>Missões secundárias</b>.
 *
 * Progresso por bit numa máscara (1 missão = 1 bit). Missão 1 começa
 * disponível; cada principal desbloqueia ao terminar a anterior. As secundárias exigem a missão 3.
 *
 * Tipos de missão: MATAR, CONVERSAR, SOBREVIVER e <b>PEGAR</b> um item.
 */
public class MissionInfo {
    /**
     * Five entries, one per difficulty level 0 to 4, in the same order as DIFF_MULT.
     */
    public static final String[] DIFF_NAMES = {"Easy", "Normal", "Hard", "Impossible", "You wanna die?"};
    /**
     * One multiplier per entry of DIFF_NAMES, matched by index.
     */
    public static final double[] DIFF_MULT = {1.0, 1.5, 3.0, 12.0, 17.0};

    /**
     * Keyed by mission id; LinkedHashMap keeps registration order, and get returns null for an id
     * that was never added.
     */
    private static final Map<Integer, Mission> MISSIONS = new LinkedHashMap<>();
    /** Ordem das MISSÕES PRINCIPAIS (ids) e das secundárias. */
    public static final List<Integer> MAIN = new ArrayList<>();
    /**
     * add fills both lists in the order the static block registers missions, so MAIN holds 1 to 12
     * and SIDE holds 13 to 24; isAvailable uses numeric id ranges rather than these lists.
     */
    public static final List<Integer> SIDE = new ArrayList<>();

    // --- dsl curta ---
    private static NpcType[] x(int n, NpcType t){ NpcType[] a=new NpcType[n]; for(int i=0;i<n;i++) a[i]=t; return a; }
    /**
     * Concatenates the arrays in argument order, so mix(x(1,ZABUZA), x(1,HAKU)) yields [ZABUZA,
     * HAKU]; x repeats one type n times, and a negative n throws NegativeArraySizeException.
     */
    private static NpcType[] mix(NpcType[]... parts){ List<NpcType> l=new ArrayList<>(); for(NpcType[] p:parts) for(NpcType t:p) l.add(t); return l.toArray(new NpcType[0]); }
    /**
     * Shared empty enemy array for talk and pickup missions; it sits above the static block
     * because static initializers run in textual order, and talk and pickup would otherwise pass
     * null.
     */
    private static final NpcType[] NONE = new NpcType[0];

    private static void kill(int id,boolean main,String name,String goal,Mission.Area area,NpcType[] enemies,NpcType ally,long reward){
        // Kill missions have no talk target, timer, item or dialogue, so those slots get null, 0
        // and an empty string.
        add(new Mission(id,main,name,goal,Mission.Kind.KILL,area,enemies,ally,null,0,null,0,reward,""));
    }
    private static void talk(int id,boolean main,String name,String goal,Mission.Area area,NpcType who,long reward,String dialogue){
        // The target NPC goes in the slot after ally, while enemies is empty and ally is null.
        add(new Mission(id,main,name,goal,Mission.Kind.TALK,area,NONE,null,who,0,null,0,reward,dialogue));
    }
    private static void survive(int id,boolean main,String name,String goal,Mission.Area area,NpcType[] waves,NpcType ally,int seconds,long reward){
        // The waves array reuses the enemy slot, and seconds fills the timer slot.
        add(new Mission(id,main,name,goal,Mission.Kind.SURVIVE,area,waves,ally,null,seconds,null,0,reward,""));
    }
    private static void pickup(int id,boolean main,String name,String goal,String item,int count,long reward){
        // Pickup ignores location, so area is always ANY; item is a registry-style id string and
        // count is the quantity required.
        add(new Mission(id,main,name,goal,Mission.Kind.PICKUP,Mission.Area.ANY,NONE,null,null,0,item,count,reward,""));
    }
    /**
     * The map entry and the list id are written together. Ids must be unique, because a repeated
     * id would overwrite the map entry but still be appended to a list a second time.
     */
    private static void add(Mission m){ MISSIONS.put(m.id,m); (m.main?MAIN:SIDE).add(m.id); }

    static {
        // ===== MISSÕES PRINCIPAIS =====
        kill(1,true,"Enfrentar o Mizuki","Vá até uma floresta e derrote o Mizuki.",Mission.Area.FOREST,x(1,NpcType.MIZUKI),null,50);
        // 2 = primeira conversa: o jogador tem que ir falar com o alvo.
        // O Iruka dá sugestão de onde achar o Kakashi; a próxima missão é um combate.
        talk(2,true,"Conversar com o Iruka","Vá até Konoha, numa floresta de árvores grandes, entre na Academia e converse com o Iruka. Converse com ele (botão direito).",Mission.Area.KONOHA,NpcType.IRUKA,20,
             "Ah, é você! Um ninja de verdade se prepara antes de lutar. Agora vá encontrar o Kakashi numa planície: ele vai testar você.");
        // Through isAvailable, mission 3 gates mission 4 and every side mission.
        kill(3,true,"Acerte um golpe no Kakashi","Numa planície, tire o escudo do Kakashi (50) com golpes de 2 e acerte o último.",Mission.Area.PLAINS,x(1,NpcType.KAKASHI),null,150);
        // 4 = TALK com a Tora: captura-a ao conversar com ela.
        talk(4,true,"Resgate da Gata Tora","A gata Tora fugiu para uma floresta. Encontre-a e capture-a (botão direito).",Mission.Area.FOREST,NpcType.TORA,100,"Miaaau! (A Tora foi capturada e devolvida à dona. Ela ainda está brava com você.)");
        // Two enemies are built with mix, and TAZUNA is passed as the ally to protect.
        kill(5,true,"Escolta no País das Ondas","Proteja o Tazuna e derrote o Zabuza e o Haku.",Mission.Area.ANY,mix(x(1,NpcType.ZABUZA),x(1,NpcType.HAKU)),NpcType.TAZUNA,500);
        // 6: TALK com a Tsunade, em qualquer área.
        talk(6,true,"Busca por Tsunade","Encontre a Tsunade, a lendária Sannin, e converse com ela.",Mission.Area.ANY,NpcType.TSUNADE,400,"Então foi você que me procurou. Vou ver se esse tal de Hokage vale mesmo a pena...");
        kill(7,true,"Recuperação de Sasuke","Derrote os ninjas do Som que estão levando o Sasuke.",Mission.Area.ANY,x(4,NpcType.SOUND_NINJA),null,800);
        kill(8,true,"Campos de Arroz","Investigue o País dos Campos de Arroz e derrote o clã Fuma e os capangas do Orochimaru.",Mission.Area.PLAINS,mix(x(3,NpcType.FUMA_NINJA),x(2,NpcType.SOUND_NINJA)),null,600);
        kill(9,true,"Remoção da Família Kurosuki","Enfrente o Raiga Kurosuki, o Espadachim da Névoa, e seus capangas.",Mission.Area.FOREST,mix(x(1,NpcType.RAIGA),x(2,NpcType.BANDIT)),null,700);
        kill(10,true,"Captura ao Kaima","Vá ao oceano ou a um rio e derrote o Kaima e os monstros do mar.",Mission.Area.OCEAN,mix(x(1,NpcType.KAIMA),x(2,NpcType.SEA_MONSTER)),null,900);
        kill(11,true,"Resgate de Yakumo Kurama","Derrote os ninjas de genjutsu que ameaçam Konoha.",Mission.Area.ANY,x(3,NpcType.GENJUTSU_NINJA),null,750);
        kill(12,true,"Apoio a Sunagakure","Num deserto, ajude a Vila da Areia contra os Homens Celestiais.",Mission.Area.DESERT,x(5,NpcType.HEAVENLY),null,1000);

        // ===== MISSÕES SECUNDÁRIAS =====
        survive(13,false,"Proteção ao Pergaminho Sagrado","Resista por 2 minutos aos bandidos que querem o pergaminho.",Mission.Area.ANY,x(1,NpcType.BANDIT),null,120,80);
        kill(14,false,"Escolta no País do Chá","Proteja o cliente e derrote os bandidos da estrada.",Mission.Area.ANY,x(3,NpcType.BANDIT),NpcType.TEA_CLIENT,100);
        kill(15,false,"Rastreamento a Mizuki","O Mizuki voltou. Encontre-o numa floresta e derrote-o de novo.",Mission.Area.FOREST,x(1,NpcType.MIZUKI),null,70);
        kill(16,false,"Busca ao Inseto Bikochu","Numa floresta, encontre e elimine os insetos Bikochu.",Mission.Area.FOREST,x(4,NpcType.BIKOCHU),null,60);
        survive(17,false,"Treinamento de Sobrevivência","Sobreviva por 3 minutos numa floresta.",Mission.Area.FOREST,x(1,NpcType.BANDIT),null,180,90);
        kill(18,false,"Captura a Gosunkugi","Encontre e capture o ninja Gosunkugi.",Mission.Area.ANY,x(1,NpcType.GOSUNKUGI),null,60);
        kill(19,false,"Exterminío ao Guerreiro Amaldiçoado","Derrote o guerreiro amaldiçoado.",Mission.Area.ANY,x(1,NpcType.CURSED_WARRIOR),null,120);
        survive(20,false,"Escolta dos Comerciantes","Proteja o comerciante por 2 minutos e meio.",Mission.Area.ANY,x(1,NpcType.BANDIT),NpcType.MERCHANT,150,100);
        kill(21,false,"O Castelo Assombrado","Derrote os fantasmas que assombram o castelo.",Mission.Area.ANY,x(4,NpcType.GHOST_NINJA),null,110);
        // 22 = primeira PEGAR item: coleta 8 mudas de carvalho.
        pickup(22,false,"Recuperação das Plantas de Konoha","Colete 8 mudas de carvalho para replantar a vila.","minecraft:oak_sapling",8,50);
        kill(23,false,"Escolta de Gantetsu","Proteja o Gantetsu e derrote os bandidos.",Mission.Area.ANY,x(4,NpcType.BANDIT),NpcType.GANTETSU,130);
        // 24 = outra conversa-alvo: Menma, em qualquer área.
        talk(24,false,"Busca pela Memória de Menma","Encontre o Menma e converse com ele.",Mission.Area.ANY,NpcType.MENMA,90,"Eu... acho que lembro de você. Tem um nome na minha cabeça, mas ele escapa toda vez.");
    }

    public static Mission get(int id) { return MISSIONS.get(id); }
    /**
     * Bit 0 is unused because ids start at 1. Mask 14 (binary 1110) has bits 1, 2 and 3 set, so
     * missions 1 to 3 are done. Java masks int shift distances to five bits, so this layout covers
     * ids only up to 31.
     */
    public static boolean isDone(int id, int mask) { return (mask & (1 << id)) != 0; }
    public static boolean isAvailable(int id, int mask) {
        // Unknown ids and completed missions are never available, so a finished mission is not
        // offered again.
        if (!MISSIONS.containsKey(id) || isDone(id, mask)) return false;
        // Mission 1 has no prerequisite, so it is open until it is done.
        if (id == 1) return true;
        // 2..12 no fio principal: requer a anterior. ≥13 (side): requer a 3.
        if (id <= 12) return isDone(id - 1, mask);
        // Every registered id from 13 up needs only mission 3, so with mask 14 all unfinished side
        // missions are available in any order.
        return isDone(3, mask);
    }
    /** Recompensa com a dificuldade: base × (1 + 0,5 × nível). */
    public static long reward(Mission m, int difficulty){ return Math.round(m.reward * (1.0 + 0.5 * difficulty)); }
}
