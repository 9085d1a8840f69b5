package com.seltevio.machine.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

/**
 * Gabarit de rendu partagé des cuves à portions : sous-modèles, fruits semés,
 * disque texturé et rotation accumulée.
 *
 * Tout ici est paramétré : échelles, hauteurs, rayons et couleurs restent
 * affaire de chaque cuve, la mécanique est une.
 */
public final class RenduDeCuve {

    /** Segments du disque. */
    private static final int SEGMENTS = 28;

    private RenduDeCuve() {}

    /**
     * Un sous-modèle d'état, dessiné à la pose courante via le modèle cuit.
     */
    public static void modele(BlockState etat, ResourceLocation nom, PoseStack pose,
                              MultiBufferSource tampons, int lumiere, int recouvrement) {
        BakedModel modele = Minecraft.m_91087_().m_91304_().getModel(nom);
        Minecraft.m_91087_().m_91289_().m_110937_().renderModel(
                pose.m_85850_(),
                tampons.m_6299_(RenderType.m_110463_()),
                etat, modele,
                1f, 1f, 1f,
                lumiere, recouvrement, ModelData.EMPTY, RenderType.m_110463_());
    }

    /**
     * Sème des objets à plat, répartis selon l'angle d'or entre deux rayons.
     *
     * @param nombre  objets à semer ; rien si la liste est vide ou le nombre nul
     * @param echelle multiplicateur propre à cette cuve
     */
    public static void fruits(List<ItemStack> piles, int nombre, float echelle, float y,
                              float rayonExt, float rayonInt, PoseStack pose,
                              MultiBufferSource tampons, int lumiere, int recouvrement) {
        // Nothing is drawn for an empty list or a count of zero or less. The guard also keeps the
        // modulo on the list size below from dividing by zero.
        if (piles.isEmpty() || nombre <= 0) return;
        ItemRenderer rendu = Minecraft.m_91087_().m_91291_();
        for (int i = 0; i < nombre; i++) {
            // Stacks are reused in turn when there are more fruits than stacks. With 2 stacks and
            // 5 fruits, the stack indices are 0, 1, 0, 1, 0.
            ItemStack fruit = piles.get(i % piles.size());
            // 2.399 rad is about 137.5°, so no two successive fruits line up along the same spoke.
            double angle = i * 2.399;     // angle d'or
            // (i * 0.618) % 1 gives a fraction in [0, 1) that moves the radius between rayonExt
            // and rayonInt, and / 16 turns pixels into blocks. With rayonExt 6, rayonInt 2 and i =
            // 1 it gives (6 - 4 * 0.618) / 16 ≈ 0.22 blocks.
            double rayon = (rayonExt + (rayonInt - rayonExt) * ((i * 0.618) % 1.0)) / 16;
            // Each fruit gets its own push and pop, so its translation, rotations and scale do not
            // carry over to the next fruit.
            pose.m_85836_();
            // Fruits are centred on the block at 0.5 and cycle through three heights a quarter
            // pixel apart (i % 3).
            pose.m_85837_(0.5 + Math.cos(angle) * rayon, (y + (i % 3) * 0.25) / 16, 0.5 + Math.sin(angle) * rayon);
            pose.m_252781_(Axis.f_252436_.m_252977_((float) Math.toDegrees(angle)));
            pose.m_252781_(Axis.f_252529_.m_252977_(90));    // à plat
            float taille = 0.24f * echelle;
            pose.m_85841_(taille, taille, taille);
            rendu.m_269128_(fruit, ItemDisplayContext.FIXED, lumiere, recouvrement, pose, tampons, null, i);
            pose.m_85849_();
        }
    }

    /**
     * Un disque horizontal texturé, dont les UV tournent d'un angle donné.
     *
     * @param rayon          rayon du disque, en pixels
     * @param angleEnDegres  rotation des UV, en degrés
     */
    public static void disque(ResourceLocation texture, float y, float rayon, int couleur,
                              float opacite, float angleEnDegres, PoseStack pose,
                              MultiBufferSource tampons, int lumiere) {
        TextureAtlasSprite image = Minecraft.m_91087_()
                .m_91258_(InventoryMenu.f_39692_).apply(texture);
        VertexConsumer tampon = tampons.m_6299_(RenderType.m_110466_());
        PoseStack.Pose repere = pose.m_85850_();
        // Opacity is clamped to [0, 1] and becomes the alpha byte, and any alpha bits in couleur
        // are dropped. For example, opacite 0.5 gives (int) 127.5 = 127, which is alpha 0x7F.
        int argb = (int) (Math.max(0f, Math.min(1f, opacite)) * 255f) << 24 | (couleur & 0x00FFFFFF);
        // Radius and height are given in pixels and divided by 16 to get block units.
        float r = rayon / 16f;
        float yy = y / 16f;
        double angle = Math.toRadians(angleEnDegres);

        // The disc is a fan of SEGMENTS slices around the centre. Each slice is written as a quad
        // whose centre vertex is repeated.
        for (int i = 0; i < SEGMENTS; i++) {
            double a1 = 2 * Math.PI * i / SEGMENTS;
            double a2 = 2 * Math.PI * (i + 1) / SEGMENTS;
            float x1 = 0.5f + r * (float) Math.cos(a1);
            float z1 = 0.5f + r * (float) Math.sin(a1);
            float x2 = 0.5f + r * (float) Math.cos(a2);
            float z2 = 0.5f + r * (float) Math.sin(a2);
            // The UVs trace the circle inscribed in the sprite, shifted by the angle. Only the
            // texture turns, and the geometry stays fixed.
            float u1 = 0.5f + 0.5f * (float) Math.cos(a1 + angle);
            float v1 = 0.5f + 0.5f * (float) Math.sin(a1 + angle);
            float u2 = 0.5f + 0.5f * (float) Math.cos(a2 + angle);
            float v2 = 0.5f + 0.5f * (float) Math.sin(a2 + angle);
            // The vertex order sets the winding. Swapping the x1 and x2 vertices flips which side
            // of the disc faces up.
            sommet(tampon, repere, 0.5f, yy, 0.5f, image, 0.5f, 0.5f, argb, lumiere);
            sommet(tampon, repere, x2, yy, z2, image, u2, v2, argb, lumiere);
            sommet(tampon, repere, x1, yy, z1, image, u1, v1, argb, lumiere);
            sommet(tampon, repere, 0.5f, yy, 0.5f, image, 0.5f, 0.5f, argb, lumiere);
        }
    }

    private static void sommet(VertexConsumer tampon, PoseStack.Pose repere,
                               float x, float y, float z, TextureAtlasSprite image,
                               float u, float v, int argb, int lumiere) {
        // u and v run from 0 to 1, while the sprite lookups take 0 to 16, hence the * 16.
        tampon.m_252986_(repere.m_252922_(), x, y, z)
                .m_193479_(argb)
                .m_7421_(image.m_118367_(u * 16f), image.m_118393_(v * 16f))
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(lumiere)
                .m_252939_(repere.m_252943_(), 0f, 1f, 0f)
                .m_5752_();
    }

    /** Smoothstep d'un palier vers le suivant : 0 avant {@code de}, 1 après {@code a}. */
    public static float lisse(float activation, float de, float a) {
        // de must differ from a. Values outside the range clamp to 0 or 1.
        float x = Math.max(0f, Math.min(1f, (activation - de) / (a - de)));
        // 3x² - 2x³ has zero slope at both ends. x = 0.5 gives 0.5.
        return x * x * (3f - 2f * x);
    }

    /**
     * L'angle du pot tournant, accumulé d'un rendu à l'autre pour que la
     * vitesse puisse changer sans que l'angle saute. L'appelant en tient une
     * par cuve.
     */
    public static final class Rotation {
        private float angle;
        /**
         * -1 means no render has happened yet, so the first call only records the time.
         */
        private double derniere = -1;

        /**
         * @param tourne        si faux, l'angle reste figé
         * @param degresParTick la vitesse courante
         */
        public float avancer(double maintenant, boolean tourne, float degresParTick) {
            // The time is recorded even while stopped, so resuming does not add the paused
            // interval in one jump.
            if (derniere >= 0f && tourne) {
                // The modulo keeps the angle within (-360, 360). A negative speed gives negative
                // angles.
                angle = (float) ((angle + (maintenant - derniere) * degresParTick) % 360f);
            }
            derniere = maintenant;
            return angle;
        }
    }
}
