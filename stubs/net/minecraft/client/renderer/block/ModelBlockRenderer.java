package net.minecraft.client.renderer.block;
// Stand-in of Minecraft 1.20.1 (ModelBlockRenderer): only the members this mod calls. Draws nothing.

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class ModelBlockRenderer {
    /** Forge: renderModel(pose, consumer, state, model, r, g, b, light, overlay, modelData, renderType) */
    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
                            float red, float green, float blue, int light, int overlay, ModelData data, RenderType type) {
    }
}
