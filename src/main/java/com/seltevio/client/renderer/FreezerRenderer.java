/*
 * Draws the freezer's moving parts each frame on top of its block model. The pose is first turned
 * to the block's facing, so every later coordinate is in the west-facing model frame. Next come
 * the lit screen while the machine runs and the ice contents while the door is open at all. Last
 * comes the door model, turned about its hinge by the opening interpolated between the previous
 * and current values.
 */
package com.seltevio.client.renderer;

import com.seltevio.ExtractClient;
import com.seltevio.block.FreezerBlock;
import com.seltevio.block.entity.FreezerBlockEntity;
import com.seltevio.client.Contenus;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.items.ItemStackHandler;

import org.joml.Matrix4f;

public class FreezerRenderer implements BlockEntityRenderer<FreezerBlockEntity> {

    /** Texture de l'écran allumé. */
    private static final ResourceLocation SCREEN_ON =
            new ResourceLocation("morefood_extract", "textures/block/freezer_screen_on.png");

    // Léger décalage de l'écran hors du mur, charnière de la porte (x = 1, y = 15/16)
    // et angle d'ouverture maximal.
    private static final float EPS = 0.002f;
    private static final float HINGE_X = 1, HINGE_Y = 15.0f / 16f;
    private static final float OPEN_ANGLE_DEG = -100;

    // Écran sur la face ouest (x = 0), en coordonnées du modèle.
    private static final float SCR_X = 0f, SCR_Y0 = 6f  / 64f, SCR_Y1 = 14f / 64f;
    /**
     * The z bounds go past 1 (about 1.72 to 1.91), so the screen lies beyond the block's own cell
     * along z.
     */
    private static final float SCR_Z0 = 55f / 32f, SCR_Z1 = 61f / 32f;
    private final BlockRenderDispatcher blockRenderer;

    public FreezerRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.m_173584_();
    }

    @Override
    public void m_6922_(FreezerBlockEntity be, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        pose.m_85836_();
        // Le modèle est orienté ouest par défaut : on le tourne selon l'orientation du blockstate.
        Direction blockFacing = be.m_58900_().m_61138_(FreezerBlock.FACING)
                ? be.m_58900_().m_61143_(FreezerBlock.FACING) : Direction.WEST;
        // Quarter-turn angles that bring the west-facing model to each facing; WEST, and any other
        // value, needs none.
        float yRot = switch (blockFacing) { case NORTH -> 270; case EAST -> 180; case SOUTH -> 90; default -> 0; };
        if (yRot != 0) {
            // Moving to the block centre before turning, and back after, keeps the model in its
            // cell instead of swinging it around the corner at the origin.
            pose.m_85837_(0.5, 0, 0.5);
            pose.m_252781_(Axis.f_252436_.m_252977_(yRot));
            pose.m_85837_(-0.5, 0, -0.5);
        }

        // Écran lumineux quand la machine tourne.
        if (be.isRunning()) {
            VertexConsumer screen = buffers.m_6299_(RenderType.m_110458_(SCREEN_ON));
            // Drawn at x = −EPS, just outside the west face, so the quad does not share a plane
            // with the wall it covers.
            quadWest(pose, screen, SCR_Z0, SCR_Y0, SCR_Z1, SCR_Y1, -EPS, light, overlay);
        }

        // With prevOpenAmount 0.2, openAmount 0.6 and partialTick 0.5, alpha is 0.4. The door then
        // turns OPEN_ANGLE_DEG × 0.4 = −40 degrees.
        float alpha = Mth.m_14179_(partialTick, be.prevOpenAmount, be.openAmount);

        if (alpha > 0) {
            // Contents are drawn before the hinge transform, so they stay still while only the
            // door swings. When the door is fully closed it hides them, and they are skipped.
            renderContents(be, pose, buffers, light, overlay);
        }
        // Porte : rotation autour de la charnière selon l'ouverture interpolée.
        pose.m_85837_(HINGE_X, HINGE_Y, 0);
        pose.m_252781_(Axis.f_252403_.m_252977_(OPEN_ANGLE_DEG * alpha));
        pose.m_85837_(-HINGE_X, -HINGE_Y, 0);

        BakedModel doorModel = Minecraft.m_91087_().m_91304_().getModel(ExtractClient.FREEZER_DOOR_MODEL);
        // Uses the same block render call and render type as Contenus.dessiner, with the freezer's
        // block state and no model data.
        blockRenderer.m_110937_().renderModel(
                pose.m_85850_(),
                buffers.m_6299_(RenderType.m_110463_()),
                be.m_58900_(),
                doorModel,
                1.0f, 1.0f, 1.0f, light, overlay, ModelData.EMPTY, RenderType.m_110463_());

        pose.m_85849_();
    }

    private static void renderContents(FreezerBlockEntity be, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        ItemStackHandler items = be.getItemHandler();
        boolean ice = false;
        // Every storage slot is checked, and one match is enough. The freezer_glace model is drawn
        // once, however many slots match.
        for (int i = 0; i < FreezerBlockEntity.STORAGE_SLOTS; i++) {
            ItemStack stack = items.getStackInSlot(i);
            if (stack.m_150930_(Items.f_41980_)) ice = true;
        }
        // La glace apparaît dès qu'une case en contient.
        if (ice) {
            Contenus.dessiner("freezer_glace", be.m_58900_(),
                    pose, buffers, light, overlay);
        }
    }

    /** Quad tourné vers −x (x constant) : u suit z, v décroît quand y monte. */
    private void quadWest(PoseStack pose, VertexConsumer vc, float z0, float y0, float z1, float y1, float x, int light, int overlay) {
        Matrix4f mat = pose.m_85850_().m_252922_();
        float nx = -1f, ny = 0, nz = 0; // regarde −x
        // The vertex order z0→z1 at y0, then z1→z0 at y1, maps the whole texture once, with v 1 at
        // the bottom edge.
        vertex(vc, mat, pose, x, y0, z0, 0, 1, light, overlay, nx, ny, nz);
        vertex(vc, mat, pose, x, y0, z1, 1, 1, light, overlay, nx, ny, nz);
        vertex(vc, mat, pose, x, y1, z1, 1, 0, light, overlay, nx, ny, nz);
        vertex(vc, mat, pose, x, y1, z0, 0, 0, light, overlay, nx, ny, nz);
    }

    private void vertex(VertexConsumer vc, Matrix4f mat, PoseStack pose,
                        float x, float y, float z, float u, float v, int light, int overlay, float nx, float ny, float nz) {
        // Luminosité d'au moins 9 pour que l'écran reste visible dans le noir.
        int lum = LightTexture.m_109885_(Math.max(LightTexture.m_109883_(light), 9), Math.max(LightTexture.m_109894_(light), 9));
        // Each vertex carries the raised light value lum instead of the incoming light, plus the
        // normal passed in by quadWest.
        vc.m_252986_(mat, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(overlay).m_85969_(lum)
                .m_252939_(pose.m_85850_().m_252943_(), nx, ny, nz).m_5752_();
    }
}
