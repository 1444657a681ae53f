/*
 * Changes how the local player is rendered once a clan is set. It tilts the body onto the wall
 * while wall-walking and leans it forward when m_20142_ is true. It also switches arm poses for
 * guarding and for charging, and spawns particles around the player while charging. onRenderPre
 * may push a pose-stack entry and records that in pushed, and onRenderPost pops only in that case,
 * so the two handlers stay paired for the same entity.
 */
package com.example.examplemod.client;

import com.example.examplemod.clan.Clan;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "narutominec", value = Dist.CLIENT)
public class ClientAnimationEvents {

    /**
     * Shared between the pre and post handlers; it is true only between a push in onRenderPre and
     * its matching pop.
     */
    private static boolean pushed = false;
    private static final float WALL_TILT = 90f;
    private static final double WALL_OFFSET = 0.25;

    @SubscribeEvent
    public static void onRenderPre(RenderLivingEvent.Pre<?, ?> event) {
        Minecraft mc = Minecraft.m_91087_();
        if (event.getEntity() != mc.f_91074_) return;
        // Cleared before the clan check so that the post handler cannot pop without a matching
        // push for this frame.
        pushed = false;
        if (!ClientClanData.has()) return;

        PoseStack ps = event.getPoseStack();
        // Interpolated by partial tick and turned into the angle used to rotate into the body's
        // facing and back out again.
        float yaw = 180f - Mth.m_14189_(event.getPartialTick(), mc.f_91074_.f_20884_, mc.f_91074_.f_20883_);

        if (ClientWallWalkEvents.isClimbing()) {
            // Rotates to the body's facing, shifts back by WALL_OFFSET (0.25), tilts 90 degrees,
            // then undoes the yaw, so the tilt follows the body whichever way it faces. The return
            // skips the guard, charge and lean branches, so at most one push happens per frame.
            ps.m_85836_();
            ps.m_252781_(Axis.f_252436_.m_252977_(yaw));
            ps.m_85837_(0, 0, -WALL_OFFSET);
            ps.m_252781_(Axis.f_252529_.m_252977_(WALL_TILT));
            ps.m_252781_(Axis.f_252436_.m_252977_(-yaw));
            pushed = true;
            return;
        }

        if (ClientGuardEvents.isGuarding()
                && event.getRenderer().m_7200_() instanceof PlayerModel<?> gm) {
            gm.f_102816_ = HumanoidModel.ArmPose.BLOCK;
            gm.f_102815_ = HumanoidModel.ArmPose.BLOCK;
        }

        // The charging arm pose is used only while this movement value is under 0.0004, which is
        // treated as standing still.
        boolean standing = mc.f_91074_.m_20184_().m_165925_() < 0.0004;
        // Mode 1 from ClientChargeEvents means charging. When both apply, this overwrites the
        // guard pose set just above.
        if (ClientChargeEvents.getMode() == 1 && standing
                && event.getRenderer().m_7200_() instanceof PlayerModel<?> model) {
            model.f_102816_ = HumanoidModel.ArmPose.CROSSBOW_HOLD;
            model.f_102815_ = HumanoidModel.ArmPose.CROSSBOW_HOLD;
        }

        if (mc.f_91074_.m_20142_()) {
            ps.m_85836_();
            // Raising by 0.9 before the 20-degree tilt and lowering again afterwards makes the
            // lean pivot around a point 0.9 up instead of at the entity's origin.
            ps.m_85837_(0, 0.9, 0);
            ps.m_252781_(Axis.f_252436_.m_252977_(yaw));
            ps.m_252781_(Axis.f_252529_.m_252977_(-20f));
            ps.m_252781_(Axis.f_252436_.m_252977_(-yaw));
            ps.m_85837_(0, -0.9, 0);
            pushed = true;
        }
    }

    @SubscribeEvent
    public static void onRenderPost(RenderLivingEvent.Post<?, ?> event) {
        if (pushed && event.getEntity() == Minecraft.m_91087_().f_91074_) {
            // Pops only when the pre handler pushed for the local player, which keeps the pose
            // stack balanced.
            event.getPoseStack().m_85849_();
            pushed = false;
        }
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.m_91104_()) return;
        if (!ClientClanData.has()) return;
        if (ClientChargeEvents.getMode() != 1) return;
        Clan clan = Clan.fromId(ClientClanData.get());
        // Charging particles are shown for every clan except SEM_CHAKRA.
        if (clan == Clan.SEM_CHAKRA) return;
        for (int i = 0; i < 3; i++) {
            double angle = mc.f_91073_.f_46441_.m_188500_() * Math.PI * 2;
            // Spawns three particles per tick at random angles. Each sits 0.4 to 0.7 blocks out
            // horizontally and 0 to 1.8 above the player's y, and drifts upward at 0.04.
            double radius = 0.4 + mc.f_91073_.f_46441_.m_188500_() * 0.3;
            double x = mc.f_91074_.m_20185_() + Math.cos(angle) * radius;
            double z = mc.f_91074_.m_20189_() + Math.sin(angle) * radius;
            double y = mc.f_91074_.m_20186_() + mc.f_91073_.f_46441_.m_188500_() * 1.8;
            mc.f_91073_.m_7106_(ParticleTypes.f_123745_, x, y, z, 0, 0.04, 0);
        }
    }
}
