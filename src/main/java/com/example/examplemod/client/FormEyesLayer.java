/*
 * Draws a pair of textured eye quads on the head of any player whose client-side animation entry
 * names a form other than Juventude. The render override looks the entry up by entity id and picks
 * a texture from EyeTextures with the entry's first two values. It then pushes the pose stack,
 * applies the head part's transform so the quads turn with the head, draws one eye on each side
 * through drawEye, and pops. drawEye turns model-pixel coordinates into block units and emits four
 * vertices through vertex, which gives each one the same color, light and normal.
 */
package com.example.examplemod.client;

import com.example.examplemod.stats.FormType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Desenha os olhos sobre o rosto do jogador quando ele está em uma forma
 * que possui olhos customizados.
 *
 * Renderiza um quad por olho alinhado ao plano da face do modelo (head.translateAndRotate),
 * assim o olho acompanha o olhar do jogador.
 */
public class FormEyesLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Eye centers are mirrored across the head's middle: the render passes -EYE_X and EYE_X, so
     * the eyes sit at x = -2 and x = +2 model pixels and share one height and depth.
     */
    private static final float EYE_X = 2.0f;
    private static final float EYE_Y = -3.5f;
    private static final float EYE_Z = -4.52f;
    private static final float QUAD = 4.0f;

    public FormEyesLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // Returns before anything is pushed onto the pose stack, so no matching pop is needed on
        // this path.
        if (player.m_20145_() || player.m_5833_()) return;

        // The entry is read by entity id: index 0 is checked against form ids below, and indexes 0
        // and 1 together choose the texture.
        int[] anim = ClientFormData.animOf(player.m_19879_());
        // A missing animation entry means no form; Juventude is skipped, and only other forms draw
        // eyes.
        if (anim == null || anim[0] == FormType.JUVENTUDE.id) return;

        ResourceLocation texture = EyeTextures.get(anim[0], anim[1]);
        // One consumer for this texture's render type is fetched once and shared by both eyes.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(texture));

        // This push is paired with the pop after both eyes, so the head transform does not leak
        // into later layers.
        poseStack.m_85836_();
        // From here on, coordinates are in the head's local space, which makes the quads follow
        // head yaw and pitch.
        m_117386_().f_102808_.m_104299_(poseStack);

        drawEye(poseStack, vc, -EYE_X);
        drawEye(poseStack, vc, EYE_X);

        poseStack.m_85849_();
    }

    private void drawEye(PoseStack ps, VertexConsumer vc, float cx) {
        // Both matrices are read after the head transform, so they already include it.
        Matrix4f pose = ps.m_85850_().m_252922_();
        Matrix3f normal = ps.m_85850_().m_252943_();
        float h = 2.0f; // meio-lado, em pixels do modelo
        // Worked example with cx = 2 and h = 2: x0 = 0, x1 = 0.25, y0 = -5.5/16 = -0.34375, y1 =
        // -1.5/16 = -0.09375 and z = -0.2825, which gives a square 4 model pixels (0.25 blocks) on
        // a side.
        float x0 = (cx - h) / 16.0f, x1 = (cx + h) / 16.0f;
        float y0 = (EYE_Y - h) / 16.0f, y1 = (EYE_Y + h) / 16.0f;
        float z = EYE_Z / 16.0f;

        // Corners go (x0,y0), (x0,y1), (x1,y1), (x1,y0), and u and v run 0 to 1, so the whole
        // texture maps once onto the quad with v growing along y.
        vertex(vc, pose, normal, x0, y0, z, 0.0f, 0.0f);
        vertex(vc, pose, normal, x0, y1, z, 0.0f, 1.0f);
        vertex(vc, pose, normal, x1, y1, z, 1.0f, 1.0f);
        vertex(vc, pose, normal, x1, y0, z, 1.0f, 0.0f);
    }

    private void vertex(VertexConsumer vc, Matrix4f pose, Matrix3f normal, float x, float y, float z, float u, float v) {
        // Opaque white leaves the texture colors unchanged, and the fixed packed light replaces
        // the layer's packedLight argument; the normal (0,0,-1) passes through the head's normal
        // matrix.
        vc.m_252986_(pose, x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(normal, 0.0f, 0.0f, -1.0f)
                .m_5752_();
    }
}
