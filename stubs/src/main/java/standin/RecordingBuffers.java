// Stand-in for the host: the runner's own code (loader, session, console), not the real game.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

/** Buffers that count the vertices drawn for each render type. */
public class RecordingBuffers implements MultiBufferSource {
    public final Map<RenderType, int[]> vertices = new LinkedHashMap<>();

    public VertexConsumer m_6299_(RenderType type) {
        int[] count = vertices.computeIfAbsent(type, t -> new int[1]);
        // This stub discards all vertex data and counts only ended vertices, unlike a real buffer.
        return new VertexConsumer() {
            public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }

            public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }

            public VertexConsumer m_7421_(float u, float v) { return this; }

            public VertexConsumer m_86008_(int overlay) { return this; }

            public VertexConsumer m_85969_(int light) { return this; }

            public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }

            public void m_5752_() { count[0]++; }
        };
    }
}
