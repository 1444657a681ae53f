package com.example.examplemod.stats;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Detecta se o jogador esta encostado ou de frente para um bloco (parede, encosta ou canto).
 * Usa so consulta de caixa de colisao (nao altera nada no mundo).
 */
public class WallWalk {

    /** Encostando de frente em uma parede/canto + ainda olhando para ela. */
    public static boolean facingWall(Player p) {
        Vec3 look = p.m_20154_();
        Vec3 h = new Vec3(look.f_82479_, 0, look.f_82481_);
        if (h.m_82556_() < 1.0E-4) return false;   // olhando reto para cima/baixo
        // The horizontal look is scaled to 0.3 blocks, the probe distance ahead of the player.
        h = h.m_82541_().m_82490_(0.3);            // 0.3 bloco de proximidade

        // caixa do jogador encolhida 0.1 em cima e embaixo e deslocada 0.3 bloco para a frente
        AABB box = p.m_20191_().m_82377_(0, -0.1, 0).m_82386_(h.f_82479_, 0, h.f_82481_);
        // Not no-collision means the shifted box hits a block, so the player is facing a wall.
        return !p.m_9236_().m_45756_(p, box);
    }

    /** Encostado em uma parede/canto de qualquer lado. */
    public static boolean touchingWall(Player p) {
        // Grown 0.12 sideways and shrunk 0.1 vertically so the floor and ceiling do not count as a
        // wall.
        AABB box = p.m_20191_().m_82377_(0.12, -0.1, 0.12);
        return !p.m_9236_().m_45756_(p, box);
    }
}
