/*
 * Sends each skill's unlocked flag and level, plus the content of each skill slot, to the client.
 * encode writes SKILLS interleaved boolean/int pairs followed by SkillSlots.SLOTS ints, so the
 * body is SKILLS×5 + SLOTS×4 bytes. decode rebuilds three fresh arrays in the same order before
 * ClientSkillData.apply receives them.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientSkillData;
import com.example.examplemod.stats.SkillSlots;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Sincroniza o estado das habilidades (desbloqueio, níveis e slots) para o cliente. */
public class SyncSkillsPacket {

    private static final int SKILLS = SkillSlots.SKILLS;

    private final boolean[] unlocked;
    private final int[] levels;
    private final int[] slots;

    /**
     * The arrays are stored as given. encode needs unlocked and levels to hold at least SKILLS
     * entries and slots at least SkillSlots.SLOTS, or it throws ArrayIndexOutOfBoundsException.
     */
    public SyncSkillsPacket(boolean[] unlocked, int[] levels, int[] slots) {
        this.unlocked = unlocked;
        this.levels = levels;
        this.slots = slots;
    }

    public static void encode(SyncSkillsPacket msg, FriendlyByteBuf buf) {
        for (int i = 0; i < SKILLS; i++) {
            buf.writeBoolean(msg.unlocked[i]);
            buf.writeInt(msg.levels[i]);
        }
        for (int i = 0; i < SkillSlots.SLOTS; i++) buf.writeInt(msg.slots[i]);
    }

    public static SyncSkillsPacket decode(FriendlyByteBuf buf) {
        boolean[] u = new boolean[SKILLS];
        int[] l = new int[SKILLS];
        int[] s = new int[SkillSlots.SLOTS];
        // The pairs are read per skill, not as two separate runs, to match encode's interleaving.
        for (int i = 0; i < SKILLS; i++) {
            u[i] = buf.readBoolean();
            l[i] = buf.readInt();
        }
        for (int i = 0; i < SkillSlots.SLOTS; i++) s[i] = buf.readInt();
        return new SyncSkillsPacket(u, l, s);
    }

    public static void handle(SyncSkillsPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientSkillData.apply(msg.unlocked, msg.levels, msg.slots)));
        ctx.get().setPacketHandled(true);
    }
}
