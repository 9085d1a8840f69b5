package net.minecraft.client.renderer;
// Stand-in of Minecraft 1.20.1 (MultiBufferSource): only the members this mod calls.

import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** The source the client renders with: every buffer is a consumer that draws nothing. */
    class BufferSource implements MultiBufferSource {
        private static final VertexConsumer NOTHING = new VertexConsumer() { };

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return NOTHING;
        }
    }
}
