package net.minecraft.client.renderer.blockentity;
// Stand-in of Minecraft 1.20.1 (BlockEntityRenderDispatcher): only the members this mod calls. Builds the renderers on first use.

import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private final Minecraft minecraft;
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    public BlockEntityRenderDispatcher(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** getRenderer */
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        // Minecraft builds this map when resources reload; this stub builds it once, on the first
        // lookup, and never rebuilds it.
        if (renderers == null) {
            renderers = BlockEntityRenderers.m_173598_(new BlockEntityRendererProvider.Context(
                    this, minecraft.m_91289_(), minecraft.m_91291_(), minecraft.f_91062_));
        }
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.m_58903_());
    }
}
