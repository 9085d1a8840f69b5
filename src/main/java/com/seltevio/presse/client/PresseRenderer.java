/*
 * Draws the press block entity each frame. The whole drawing is first turned to match the block's
 * FACING. The crank model is then rotated about its pivot, and the seed surface in the hopper and
 * the oil in the collecting tray are built as textured quads whose height follows how full each
 * one is. The crank angle comes from game time plus the partial tick: it either spins steadily
 * when driven by the motor or eases through the latest quarter turn. Geometry constants are in
 * pixels and are divided by 16 only in sommet, except the pivot, which is already in block units.
 */
package com.seltevio.presse.client;

import com.seltevio.presse.PresseBlock;
import com.seltevio.presse.PresseBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.fluids.FluidStack;

/**
 * Rendu de la Presse :
 *
 *  - la manivelle est un modèle qui tourne autour de son axe ;
 *  - les graines de la trémie et l'huile du bac collecteur sont dessinées
 *    ici, par code.
 */
public class PresseRenderer implements BlockEntityRenderer<PresseBlockEntity> {

    // ===== Géométrie (en unités de pixel) =====
    private static final float AXE_Y = 9 / 16f;   // hauteur de l'axe du pivot
    /**
     * Pivot position in block units, because it feeds the pose translation directly, unlike the
     * pixel constants below.
     */
    private static final float AXE_Z = 0.5f;            // le pivot est au centre du bloc

    /**
     * Duration, in ticks, of the eased animation for one quarter turn made by hand.
     */
    private static final float TICKS_PAR_QUART = 5f;
    /**
     * Motor speed of 18 degrees per tick, so one full turn every 20 ticks.
     */
    private static final float DEGRES_PAR_TICK_MOTEUR = 360f / 20f;

    /* Trémie */
    private static final float TREMIE_X0 = 6.5f, TREMIE_X1 = 11.5f;
    private static final float TREMIE_Z0 = 5f, TREMIE_Z1 = 11f;
    /**
     * The seed surface rises from TREMIE_FOND and reaches TREMIE_FOND + 3 = TREMIE_HAUT when the
     * hopper holds GRAINES_MAX.
     */
    private static final float TREMIE_FOND = 12.6f, TREMIE_HAUT = 15.6f;

    /* Bac collecteur */
    private static final float BOCAL_X0 = 5.8f, BOCAL_X1 = 10.2f;
    private static final float BOCAL_Z0 = 0.8f, BOCAL_Z1 = 4.7f;
    /**
     * The oil surface moves between BOCAL_FOND and BOCAL_HAUT, a 3.6-pixel range that huile scales
     * by the fill fraction.
     */
    private static final float BOCAL_FOND = 5.1f, BOCAL_HAUT = 8.7f;

    public PresseRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(PresseBlockEntity presse, float partialTick, PoseStack pose, MultiBufferSource tampons, int lumiere, int recouvrement) {
        // manivelle reads the level's game time, so nothing is drawn until the entity has a level.
        if (presse.m_58904_() == null) return;
        // The facing rotation pushed here is popped at the end, so the stack is left as it was
        // received.
        pose.m_85836_();

        Direction face = presse.m_58900_().m_61143_(PresseBlock.FACING);
        // NORTH, and any other value, keeps the model as it is; the other directions turn it by
        // the angle listed.
        float rotation = switch (face) {
            case SOUTH -> 180f;
            case WEST -> 90f;
            case EAST -> 270f;
            default -> 0f;
        };
        // Translating to the block centre, rotating, then translating back turns the model in
        // place instead of about its corner.
        pose.m_85837_(0.5, 0, 0.5);
        pose.m_252781_(Axis.f_252436_.m_252977_(rotation));
        pose.m_85837_(-0.5, 0, -0.5);

        manivelle(presse, partialTick, pose, tampons, lumiere, recouvrement);
        graines(presse, pose, tampons, lumiere);
        huile(presse, pose, tampons, lumiere);

        pose.m_85849_();
    }

    /** Fait tourner la manivelle autour de son axe. */
    private void manivelle(PresseBlockEntity presse, float partialTick, PoseStack pose,
                           MultiBufferSource tampons, int lumiere, int recouvrement) {
        double heure = presse.m_58904_().m_46467_() + (double) partialTick;
        float angle;
        if (presse.auMoteur()) {
            // The angle comes from absolute time, so motor-driven presses seen at the same moment
            // show the same phase.
            angle = (float) (heure * DEGRES_PAR_TICK_MOTEUR % 360);
        } else {
            // Fraction of the latest quarter turn already shown, clamped to 0..1; for example, 2.5
            // ticks after dernierQuart gives t = 0.5.
            float t = (float) Math.min(1, Math.max(0, (heure - presse.dernierQuart()) / TICKS_PAR_QUART));
            float adouci = t * t * (3 - 2 * t); // smoothstep
            // The angle starts one quarter behind quarts and eases up to it: with quarts = 3 and t
            // = 0.5, smoothstep gives 0.5, so the angle is 2.5 × 90 = 225 degrees, and after 5
            // ticks it settles at 270.
            angle = (presse.quarts() - 1 + adouci) * 90f;
        }

        pose.m_85836_();
        // The translations put the pivot at height AXE_Y and depth AXE_Z at the origin while the
        // rotation is applied.
        pose.m_85837_(0, AXE_Y, AXE_Z);
        pose.m_252781_(Axis.f_252529_.m_252977_(-(angle % 360f)));
        pose.m_85837_(0, -AXE_Y, -AXE_Z);

        // The crank is a separate baked model, looked up by PresseClient.MANIVELLE and drawn with
        // the current rotated pose.
        BakedModel modele = Minecraft.m_91087_().m_91304_().getModel(PresseClient.MANIVELLE);
        Minecraft.m_91087_().m_91289_().m_110937_().renderModel(
                pose.m_85850_(),
                tampons.m_6299_(RenderType.m_110463_()),
                presse.m_58900_(), modele,
                1f, 1f, 1f, lumiere, recouvrement, ModelData.EMPTY, RenderType.m_110463_());
        pose.m_85849_();
    }

    /** Surface des graines dans la trémie, qui monte avec leur nombre. */
    private void graines(PresseBlockEntity presse, PoseStack pose, MultiBufferSource tampons, int lumiere) {
        int nombre = presse.nombreDeGraines();
        if (nombre <= 0) return;

        // Example: half of GRAINES_MAX puts the surface at 12.6 + 1.5 = 14.1 pixels.
        float part = nombre / (float) PresseBlockEntity.GRAINES_MAX;
        float y = TREMIE_FOND + part * 3f;
        // The texture follows the hopper's contents: OLIVES first, then NOIX_DE_COCO, otherwise
        // the generic seed sprite.
        TextureAtlasSprite image = sprite(presse.tremie().m_204117_(PresseBlockEntity.OLIVES) ? PresseClient.OLIVES
                : presse.tremie().m_204117_(PresseBlockEntity.NOIX_DE_COCO) ? PresseClient.COCO
                : PresseClient.GRAINES);
        VertexConsumer s = tampons.m_6299_(RenderType.m_110463_());
        dessus(s, pose.m_85850_(), TREMIE_X0, TREMIE_X1, y, TREMIE_Z0, TREMIE_Z1, image, 0xFFFFFFFF, lumiere);
    }

    /** Surface qui monte au rythme de l'huile en cuve. */
    private void huile(PresseBlockEntity presse, PoseStack pose, MultiBufferSource tampons, int lumiere) {
        FluidStack contenu = presse.huile();
        if (contenu.isEmpty()) return;

        float part = contenu.getAmount() / (float) PresseBlockEntity.CAPACITE_HUILE;
        // The 0.05 floor keeps a thin visible layer for tiny amounts, since any smaller fraction
        // still lifts the surface 0.18 pixel; half full gives 5.1 + 1.8 = 6.9.
        float y = BOCAL_FOND + Math.max(0.05f, part) * (BOCAL_HAUT - BOCAL_FOND);
        TextureAtlasSprite image = sprite(IClientFluidTypeExtensions.of(contenu.getFluid()).getStillTexture(contenu));

        VertexConsumer solide = tampons.m_6299_(RenderType.m_110466_());
        PoseStack.Pose repere = pose.m_85850_();
        int c = 0xFFFFFFFF;

        // Surface + 4 parois pour donner la profondeur
        dessus(solide, repere, BOCAL_X0, BOCAL_X1, y, BOCAL_Z0, BOCAL_Z1, image, c, lumiere);
        // Each wall runs from the tray floor up to the oil surface, and the last two arguments
        // give its normal pointing out of the tray.
        cote(solide, repere, BOCAL_X0, BOCAL_Z0, BOCAL_X1, BOCAL_Z0, BOCAL_FOND, y, image, c, lumiere, 0, -1);
        cote(solide, repere, BOCAL_X1, BOCAL_Z1, BOCAL_X0, BOCAL_Z1, BOCAL_FOND, y, image, c, lumiere, 0, 1);
        cote(solide, repere, BOCAL_X0, BOCAL_Z1, BOCAL_X0, BOCAL_Z0, BOCAL_FOND, y, image, c, lumiere, -1, 0);
        cote(solide, repere, BOCAL_X1, BOCAL_Z0, BOCAL_X1, BOCAL_Z1, BOCAL_FOND, y, image, c, lumiere, 1, 0);
    }

    /**
     * Resolves a texture name in the atlas named by InventoryMenu.f_39692_, which serves both the
     * seed sprites and the fluid's still texture.
     */
    private static TextureAtlasSprite sprite(ResourceLocation nom) {
        return Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(nom);
    }

    /** Une face plate, orientée vers le haut. */
    private static void dessus(VertexConsumer s, PoseStack.Pose repere, float x0, float x1, float y,
                               float z0, float z1, TextureAtlasSprite image, int couleur, int lumiere) {
        // The UVs use the same pixel coordinates as the geometry, so the texture lines up with the
        // block grid instead of stretching across the quad.
        float u0 = image.m_118367_(x0);
        float u1 = image.m_118367_(x1);
        float v0 = image.m_118393_(z0);
        float v1 = image.m_118393_(z1);
        sommet(s, repere, x0, y, z0, u0, v0, couleur, lumiere, 0, 1, 0);
        sommet(s, repere, x0, y, z1, u0, v1, couleur, lumiere, 0, 1, 0);
        sommet(s, repere, x1, y, z1, u1, v1, couleur, lumiere, 0, 1, 0);
        sommet(s, repere, x1, y, z0, u1, v0, couleur, lumiere, 0, 1, 0);
    }

    /** Une paroi verticale, entre deux points du plan horizontal. */
    private static void cote(VertexConsumer s, PoseStack.Pose repere, float xa, float za, float xb, float zb,
                             float y0, float y1, TextureAtlasSprite image, int couleur, int lumiere, float nx, float nz) {
        float u0 = image.m_118367_(0);
        // Wall length in pixels; for every wall huile draws, one of the two differences is zero,
        // for example 10.2 − 5.8 = 4.4 for the north wall.
        float u1 = image.m_118367_(Math.abs((xb - xa) + (zb - za)));
        // V is measured down from the top (16 − y), so the wall samples the texture rows that a
        // block side would show at those heights.
        float v0 = image.m_118393_(16 - y1);
        float v1 = image.m_118393_(16 - y0);
        sommet(s, repere, xa, y1, za, u0, v0, couleur, lumiere, nx, 0, nz);
        sommet(s, repere, xb, y1, zb, u1, v0, couleur, lumiere, nx, 0, nz);
        sommet(s, repere, xb, y0, zb, u1, v1, couleur, lumiere, nx, 0, nz);
        sommet(s, repere, xa, y0, za, u0, v1, couleur, lumiere, nx, 0, nz);
    }

    private static void sommet(VertexConsumer s, PoseStack.Pose repere, float x, float y, float z,
                               float u, float v, int couleur, int lumiere, float nx, float ny, float nz) {
        // Positions are converted from pixels to block units here and then transformed by the pose
        // matrix, while normals go through the pose's normal matrix.
        s.m_252986_(repere.m_252922_(), x / 16f, y / 16f, z / 16f)
                .m_193479_(couleur)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(lumiere)
                .m_252939_(repere.m_252943_(), nx, ny, nz)
                .m_5752_();
    }
}
