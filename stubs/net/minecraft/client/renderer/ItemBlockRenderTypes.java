package net.minecraft.client.renderer;
// Stand-in of Minecraft 1.20.1 (ItemBlockRenderTypes): only the members this mod calls. Layers are not recorded: nothing is drawn.

import net.minecraft.world.level.material.Fluid;

public class ItemBlockRenderTypes {
    private ItemBlockRenderTypes() { }

    /** Forge: setRenderLayer(Fluid, RenderType) */
    public static void setRenderLayer(Fluid fluid, RenderType type) { }
}
