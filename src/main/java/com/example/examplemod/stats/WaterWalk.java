package com.example.examplemod.stats;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

/**
 * Caminhada sobre a agua: mantem o jogador na superficie da agua. Agachado, montado, espectador
 * ou voando, o jogador passa pela agua normalmente.
 */
public class WaterWalk {

    /** Estabiliza o jogador sobre a agua. */
    public static void apply(Player p) {
        // Sneaking, riding, spectating and flying players pass through water normally.
        if (p.m_6144_() || p.m_20159_() || p.m_5833_() || p.m_150110_().f_35935_) return;

        // subindo (pulo) nao prende na superficie
        Vec3 delta = p.m_20184_();
        // Rising players are left alone so jumps off the surface are not pulled back.
        if (delta.f_82480_ > 0) return;

        Level level = p.m_9236_();
        BlockPos feet = p.m_20183_();

        // procura agua nos pes ou logo abaixo
        for (int dy = 0; dy >= -1; dy--) {
            BlockPos pos = feet.m_7918_(0, dy, 0);
            FluidState fluid = level.m_6425_(pos);
            if (!fluid.m_205070_(FluidTags.f_13131_)) continue;
            // Only the top water block counts; water with fluid above it is skipped so deep water
            // does not snap mid-column.
            if (!level.m_6425_(pos.m_7494_()).m_76178_()) continue;   // so o bloco de agua do topo

            double surface = pos.m_123342_() + fluid.m_76155_(level, pos);
            // Snaps only within 0.1 above to 0.9 below the surface; further off, the player is
            // left as is.
            if (p.m_20186_() > surface + 0.1 || p.m_20186_() < surface - 0.9) return;
            p.m_6034_(p.m_20185_(), surface, p.m_20189_());           // pes na superficie
            p.m_20334_(delta.f_82479_, 0, delta.f_82481_);             // zera a velocidade vertical
            p.m_6853_(true);
            // Reset so landing on water does not cause fall damage.
            p.f_19789_ = 0;
            return;
        }
    }
}
