package com.example.examplemod.client;

import com.example.examplemod.stats.WallWalk;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Andar na parede: com a maestria ativa e de frente pra parede, o W faz subir e agachar
 *  trava no lugar. Ao passar da borda ainda no W, o player é empurrado por cima do bloco. */
@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientWallWalkEvents {

    /**
     * This is the vertical velocity applied each tick while W is held against a wall.
     */
    private static final double CLIMB_SPEED = 0.2;
    private static boolean climbing = false;
    /** Pra detectar a borda (entrou ↔ saiu da parede enquanto mantém o W). */
    private static boolean wasClimbing = false;

    public static boolean isClimbing() {
        return climbing;
    }

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !event.side.isClient()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (event.player != mc.f_91074_) return;

        Player p = event.player;
        // The previous state is saved before clearing, so ledge detection below can compare the
        // two ticks.
        wasClimbing = climbing;
        // Every early return leaves climbing false, so flying, riding, spectating or an open
        // screen ends the climb.
        climbing = false;

        if (!ClientMasteryData.active || mc.f_91080_ != null) {
            return;
        }
        if (p.m_150110_().f_35935_ || p.m_20159_() || p.m_5833_()) {
            return;
        }

        boolean forward = mc.f_91066_.f_92085_.m_90857_();
        boolean hold = p.m_6144_();

        if (WallWalk.facingWall(p)) {
            // de frente pra parede: sobe andando pra frente ou fica parado agachado.
            if (!forward && !hold) return;
            Vec3 m = p.m_20184_();
            // Only the Y velocity is replaced. Holding sneak without W sets it to 0, which holds
            // the player in place.
            p.m_20334_(m.f_82479_, forward ? CLIMB_SPEED : 0.0, m.f_82481_);
            // Resetting the fall distance stops fall damage from building up during the climb.
            p.f_19789_ = 0;
            climbing = true;
            if (forward) {
                // mantém a animação de passos enquanto sobe
                p.f_267362_.m_267566_(0.8f, 1.0f);
            }
        } else if (wasClimbing && forward) {
            // passou da borda no W: empurra por cima do bloco (sem travar)
            Vec3 look = p.m_20154_();
            // This is horizontal look direction only, normalized and scaled to 0.15 per tick.
            Vec3 dir = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_().m_82490_(0.15);
            Vec3 m = p.m_20184_();
            // A single upward 0.25 push plus a forward nudge carries the player onto the block
            // top. It fires only on the tick right after climbing ended.
            p.m_20334_(m.f_82479_ + dir.f_82479_, 0.25, m.f_82481_ + dir.f_82481_);
        }
    }
}
