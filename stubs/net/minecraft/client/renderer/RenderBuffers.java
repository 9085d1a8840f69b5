package net.minecraft.client.renderer;
// Stand-in of Minecraft 1.20.1 (RenderBuffers): only the members this mod calls.

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    /** bufferSource */
    public MultiBufferSource.BufferSource m_110104_() {
        return bufferSource;
    }
}
