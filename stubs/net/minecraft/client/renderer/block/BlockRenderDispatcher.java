package net.minecraft.client.renderer.block;
// Stand-in of Minecraft 1.20.1 (BlockRenderDispatcher): only the members this mod calls.

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    /** getModelRenderer */
    public ModelBlockRenderer m_110937_() {
        return modelRenderer;
    }
}
