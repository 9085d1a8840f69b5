package com.seltevio.infuseur.client;

import com.seltevio.infuseur.InfuseurBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * rendu de l'infuseur : liquides, aromates et bulles des trois tubes, vitres du modèle, aiguille de température et bouton de cran, le tout tourné selon la face du bloc.
 */
public class InfuseurRenderer implements BlockEntityRenderer<InfuseurBlockEntity> {

    /** rayon du liquide dans le tube (px). */
    private static final float LIQUIDE_R = 1.3f;
    /** fond du tube (px). */
    private static final float FOND_Y = 4.8f;
    /** hauteur du liquide (px). */
    private static final float HAUTEUR = 7.4f;
    /** segments du cylindre. */
    private static final int SEGMENTS = 10;

    /** centre de l'aiguille (px). */
    private static final float CADRAN_X = 5.5f;
    private static final float CADRAN_Y = 2.0f;
    /** profondeur de l'aiguille (px). */
    private static final float CADRAN_Z = 1.55f;
    /** centre de rotation du bouton (px). */
    private static final float BOUTON_X = 11.0f;
    private static final float BOUTON_Y = 2.0f;

    public InfuseurRenderer(BlockEntityRendererProvider.Context contexte) {
    }

    @Override
    public void m_6922_(InfuseurBlockEntity be, float partiel, PoseStack pose,
            MultiBufferSource tampons, int lumiere, int recouvrement) {
        // without a level there is no game time to drive the animations, so nothing is drawn.
        if (be.m_58904_() == null) {
            return;
        }
        // e.g. tick 1000 with partiel 0.25 gives 1000.25, which keeps the bubbles and spin smooth
        // between ticks.
        float heure = be.m_58904_().m_46467_() + partiel; // temps de jeu + fraction de tick

        // this push is matched by the pop at the end of the method, so the facing rotation never
        // leaks to later renderers.
        pose.m_85836_();
        // orientation : le modèle regarde nord, rotation horizontale autour du centre selon la face du bloc
        Direction face = be.m_58900_().m_61143_(com.seltevio.infuseur.InfuseurBlock.FACING);
        // NORTH and any non-horizontal value fall to 0°, leaving the model as authored.
        float rotation = switch (face) {
            case EAST -> 270f;
            case SOUTH -> 180f;
            case WEST -> 90f;
            default -> 0f;
        };
        // shift to the block centre, rotate, then shift back, so the model turns about (0.5, 0.5)
        // rather than about its corner.
        pose.m_85837_(0.5, 0.0, 0.5);
        pose.m_252781_(Axis.f_252436_.m_252977_(rotation));
        pose.m_85837_(-0.5, 0.0, -0.5);

        // 1) liquides, aromates et bulles des 3 tubes
        for (int i = 0; i < InfuseurBlockEntity.TUBES; i++) {
            // tube contents are submitted before the glass shell that surrounds them.
            tube(be, i, heure, pose, tampons, lumiere, recouvrement);
        }

        // 2) vitres du réceptacle (modèle supplémentaire, translucide)
        BakedModel verre = net.minecraft.client.Minecraft.m_91087_().m_91304_().getModel(InfuseurClient.TUBES);
        net.minecraft.client.Minecraft.m_91087_().m_91289_().m_110937_().renderModel(
                pose.m_85850_(), tampons.m_6299_(net.minecraft.client.renderer.RenderType.m_110466_()),
                be.m_58900_(), verre, 1f, 1f, 1f, lumiere, recouvrement,
                net.minecraftforge.client.model.data.ModelData.EMPTY,
                net.minecraft.client.renderer.RenderType.m_110466_());

        // 3) cadrans : aiguille de température + bouton de cran
        aiguille(be.temperature(), pose, tampons, lumiere);
        bouton(be.cran(), pose, tampons, lumiere, recouvrement, be);

        pose.m_85849_();
    }

    /**
     * bouton de cran : modèle cuit tourné de 55° par cran autour de son centre.
     */
    private static void bouton(int cran, PoseStack pose, MultiBufferSource tampons,
            int lumiere, int recouvrement, InfuseurBlockEntity be) {
        pose.m_85836_();
        // the pivot is given in pixels and divided by 16 to get block units. The same shift is
        // undone after the Z rotation.
        pose.m_252880_(BOUTON_X / 16f, BOUTON_Y / 16f, 0f);
        // cran 1 is the rest position and each further cran turns by -55°, e.g. cran 3 gives
        // -110°. Cran 0 would give +55°.
        pose.m_252781_(Axis.f_252403_.m_252977_((cran - 1) * -55f));
        pose.m_252880_(-BOUTON_X / 16f, -BOUTON_Y / 16f, 0f);
        com.seltevio.machine.client.RenduDeCuve.modele(be.m_58900_(), InfuseurClient.BOUTON, pose, tampons, lumiere,
                recouvrement);
        pose.m_85849_();
    }

    /**
     * cylindre de liquide, aromate flottant et bulles d'un tube.
     */
    private static void tube(InfuseurBlockEntity be, int i, float heure, PoseStack pose,
            MultiBufferSource tampons, int lumiere, int recouvrement) {
        InfuseurBlockEntity.Tube t = be.tube(i);
        float x = com.seltevio.infuseur.InfuseurBlock.TUBES_X[i]; // centre du tube en X (px)
        float z = com.seltevio.infuseur.InfuseurBlock.TUBE_Z;    // centre du tube en Z (px)
        float haut = FOND_Y;
        if (t.plein()) {
            haut = FOND_Y + HAUTEUR;
            cylindre(x, z, LIQUIDE_R, FOND_Y, haut, t.teinte(), pose, tampons, lumiere);
        }
        // aromate : l'item réel, tournant sur lui-même, flottant sur le liquide ou posé au fond si vide
        ItemStack aromate = t.aromate();
        if (!aromate.m_41619_()) {
            // a full tube bobs 0.4 px around 8.13 px, phase-shifted by i so the tubes do not move
            // in step. An empty tube rests at 5.4 px, just above the 4.8 px floor.
            float y = t.plein() ? 8.13f + 0.4f * (float) Math.sin(heure * 0.08f + i) : 5.4f;
            pose.m_85836_();
            pose.m_252880_(x / 16f, y / 16f, z / 16f);
            // 2° of spin per tick, with each tube offset by 120°.
            pose.m_252781_(Axis.f_252436_.m_252977_(heure * 2f + i * 120f));
            pose.m_85841_(0.16f, 0.16f, 0.16f);
            net.minecraft.client.Minecraft.m_91087_().m_91291_().m_269128_(aromate,
                    net.minecraft.world.item.ItemDisplayContext.FIXED, lumiere, recouvrement, pose, tampons, null, i);
            pose.m_85849_();
        }
        // bulles : chauffe active, tube plein, au moins 60°C et rien de prêt ; plus nombreuses au-delà de 100°C
        if (be.chauffe() && t.plein() && be.temperature() >= 60f && t.pret().m_41619_()) {
            bulles(x, z, heure, i, haut, pose, tampons, lumiere,
                    be.temperature() > 100f ? 7 : 4);
        }
    }

    /**
     * bulles montant du fond du liquide jusqu'à la surface en oscillant, dessinées en quads croisés texturés.
     */
    private static void bulles(float cx, float cz, float heure, int graine, float surface,
            PoseStack pose, MultiBufferSource tampons, int lumiere, int nombre) {
        TextureAtlasSprite image = sprite(InfuseurClient.BULLE);
        VertexConsumer s = tampons.m_6299_(RenderType.m_110466_());
        PoseStack.Pose repere = pose.m_85850_();
        for (int k = 0; k < nombre; k++) {
            // cycle stays in [0, 1). k/nombre spaces the bubbles evenly, graine staggers the
            // tubes, and one full rise takes 50 ticks.
            float cycle = (heure * 0.02f + (float) k / nombre + graine * 0.37f) % 1f;
            // with surface 12.2 the bubble climbs from 5.2 px (cycle 0) to 12.0 px (cycle 1).
            float y = FOND_Y + 0.4f + cycle * (surface - FOND_Y - 0.6f);
            // steps of 2.4 rad spread the bubbles around a 0.7 px ring. The sine term adds a small
            // sideways wobble.
            float a = k * 2.4f + graine;
            float x = cx + 0.7f * (float) Math.cos(a) + 0.15f * (float) Math.sin(heure * 0.3f + k);
            float z = cz + 0.7f * (float) Math.sin(a);
            // the half-size grows from 0.22 px at the bottom to 0.34 px at the top.
            float h = 0.22f + 0.12f * cycle;
            // two crossed planes, one along X and one along Z. Each is emitted twice with reversed
            // winding so it shows from both sides.
            for (int croix = 0; croix < 2; croix++) {
                float dx = croix == 0 ? h : 0f;
                float dz = croix == 0 ? 0f : h;
                for (int sens = 0; sens < 2; sens++) {
                    float sx = sens == 0 ? 1f : -1f;
                    // colour -1 is opaque white, so the sprite is not tinted.
                    sommet(s, repere, x - dx * sx, y - h, z - dz * sx, image, 0f, 1f, -1, lumiere, 0f, 0f, 1f);
                    sommet(s, repere, x + dx * sx, y - h, z + dz * sx, image, 1f, 1f, -1, lumiere, 0f, 0f, 1f);
                    sommet(s, repere, x + dx * sx, y + h, z + dz * sx, image, 1f, 0f, -1, lumiere, 0f, 0f, 1f);
                    sommet(s, repere, x - dx * sx, y + h, z - dz * sx, image, 0f, 0f, -1, lumiere, 0f, 0f, 1f);
                }
            }
        }
    }

    /**
     * cylindre de liquide en quads (parois + toit), texture LIQUIDE teintée par la couleur du jus.
     */
    private static void cylindre(float cx, float cz, float r, float y0, float y1, int couleur,
            PoseStack pose, MultiBufferSource tampons, int lumiere) {
        TextureAtlasSprite image = sprite(InfuseurClient.LIQUIDE);
        VertexConsumer s = tampons.m_6299_(RenderType.m_110466_());
        PoseStack.Pose repere = pose.m_85850_();
        // alpha 0xD8 = 216/255 ≈ 85%. Any alpha bits in couleur are discarded.
        int c = 0xD8000000 | (couleur & 0xFFFFFF); // 85% d'opacité, couleur donnée par le jus
        for (int k = 0; k < SEGMENTS; k++) {
            // 10 segments of 36° each.
            double a0 = 2 * Math.PI * k / SEGMENTS;
            double a1 = 2 * Math.PI * (k + 1) / SEGMENTS;
            float x0 = cx + r * (float) Math.cos(a0);
            float z0 = cz + r * (float) Math.sin(a0);
            float x1 = cx + r * (float) Math.cos(a1);
            float z1 = cz + r * (float) Math.sin(a1);
            // one normal per segment at its mid-angle, so each wall face is lit flat.
            float nx = (float) Math.cos((a0 + a1) / 2);
            float nz = (float) Math.sin((a0 + a1) / 2);
            // u suit le tour du cylindre, v va du bas au haut de la paroi
            float u0 = k / (float) SEGMENTS;
            float u1 = (k + 1) / (float) SEGMENTS;
            sommet(s, repere, x0, y0, z0, image, u0, 1f, c, lumiere, nx, 0f, nz);
            sommet(s, repere, x0, y1, z0, image, u0, 0f, c, lumiere, nx, 0f, nz);
            sommet(s, repere, x1, y1, z1, image, u1, 0f, c, lumiere, nx, 0f, nz);
            sommet(s, repere, x1, y0, z1, image, u1, 1f, c, lumiere, nx, 0f, nz);
            // toit : normale verticale
            sommet(s, repere, cx, y1, cz, image, 0.5f, 0.5f, c, lumiere, 0f, 1f, 0f);
            sommet(s, repere, x1, y1, z1, image, u1, 0.2f, c, lumiere, 0f, 1f, 0f);
            sommet(s, repere, x0, y1, z0, image, u0, 0.2f, c, lumiere, 0f, 1f, 0f);
            sommet(s, repere, cx, y1, cz, image, 0.5f, 0.5f, c, lumiere, 0f, 1f, 0f);
        }
    }

    /**
     * aiguille de température : quad rouge sombre, visible des deux côtés.
     */
    private static void aiguille(float temperature, PoseStack pose, MultiBufferSource tampons,
            int lumiere) {
        // clamped so the needle never leaves its 240° arc.
        float t = Math.max(20f, Math.min(140f, temperature));
        // 20°C = 210°, 140°C = -30°, sur 240° de course
        double angle = Math.toRadians(210f - ((t - 20f) / 120f) * 240f);
        float dx = -(float) Math.cos(angle);
        float dy = (float) Math.sin(angle);
        float px = -dy * 0.09f; // perpendiculaire à l'aiguille, épaisseur du quad
        float py = dx * 0.09f;
        // the quad tapers from 0.18 px wide at the pivot to 30% of that at the 1.15 px tip.
        float longueur = 1.15f;

        // only the single texel at uv (0.5, 0.5) is sampled and then tinted by c, so the needle
        // comes out a flat colour.
        TextureAtlasSprite image = sprite(InfuseurClient.LIQUIDE);
        VertexConsumer s = tampons.m_6299_(RenderType.m_110466_());
        PoseStack.Pose repere = pose.m_85850_();
        int c = 0xFF8A1414; // rouge sombre
        float[][] coins = {
            {CADRAN_X + px, CADRAN_Y + py},
            {CADRAN_X - px, CADRAN_Y - py},
            {CADRAN_X + dx * longueur - px * 0.3f, CADRAN_Y + dy * longueur - py * 0.3f},
            {CADRAN_X + dx * longueur + px * 0.3f, CADRAN_Y + dy * longueur + py * 0.3f}
        };
        for (int sens = 0; sens < 2; sens++) { // recto puis verso
            for (int k = 0; k < 4; k++) {
                // the back face replays the corners in reverse order so it faces the other way.
                float[] p = coins[sens == 0 ? k : 3 - k];
                sommet(s, repere, p[0], p[1], CADRAN_Z, image, 0.5f, 0.5f, c, lumiere, 0f, 0f, -1f);
            }
        }
    }

    private static TextureAtlasSprite sprite(ResourceLocation nom) {
        return net.minecraft.client.Minecraft.m_91087_()
                .m_91258_(net.minecraft.world.inventory.InventoryMenu.f_39692_).apply(nom);
    }

    private static void sommet(VertexConsumer s, PoseStack.Pose repere, float x, float y, float z,
            TextureAtlasSprite image, float u, float v, int couleur, int lumiere,
            float nx, float ny, float nz) {
        // positions are in pixels and divided by 16. Sprite-relative u and v in 0..1 are scaled to
        // 0..16 for the sprite lookup.
        s.m_252986_(repere.m_252922_(), x / 16f, y / 16f, z / 16f).m_193479_(couleur)
                .m_7421_(image.m_118367_(u * 16f), image.m_118393_(v * 16f))
                .m_86008_(OverlayTexture.f_118083_).m_85969_(lumiere)
                .m_252939_(repere.m_252943_(), nx, ny, nz).m_5752_();
    }
}
