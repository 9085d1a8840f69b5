package com.seltevio.bassine.client;

import com.seltevio.bassine.BassineBlock;
import com.seltevio.bassine.BassineBlockEntity;
import com.seltevio.machine.client.RenduDeCuve;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

/**
 * Le rendu de la bassine : le contenu qui cuit, orienté selon le bloc, et la cuillère
 * qui tourne pendant la cuisson.
 */
public class BassineRenderer implements BlockEntityRenderer<BassineBlockEntity> {

    /**
     * Weak keys let entries for discarded block entities be collected without explicit removal.
     * Keeping one Rotation per block entity keeps its angle continuous from frame to frame.
     */
    private final Map<BassineBlockEntity, RenduDeCuve.Rotation> angles = new WeakHashMap<>();

    public BassineRenderer(BlockEntityRendererProvider.Context contexte) {
        // Aucun état à préparer.
    }

    @Override
    public void m_6922_(BassineBlockEntity be, float partiel,
            PoseStack pose, MultiBufferSource tampons, int lumiere, int recouvrement) {
        // The angle is timed on the level's game time, so without a level there is nothing to draw
        // against.
        if (be.m_58904_() == null) {
            return;
        }
        // Partial ticks smooth the motion between ticks. At 6 degrees per tick, a full turn takes
        // 60 ticks.
        float angle = angles.computeIfAbsent(be, b -> new RenduDeCuve.Rotation())
                .avancer(be.m_58904_().m_46467_() + (double) partiel, be.tourne(), DEGRES_PAR_TICK);

        // Tourne le repère autour du centre du bloc selon son orientation.
        pose.m_85836_();
        Direction face = be.m_58900_().m_61143_(BassineBlock.FACING);
        // NORTH, and any face not listed, falls to 0 degrees.
        float rotation = switch (face) {
            case EAST -> 270.0F;
            case SOUTH -> 180.0F;
            case WEST -> 90.0F;
            default -> 0.0F;
        };
        // Translating to the centre first makes the turn pivot on the block centre in x and z
        // rather than on its corner.
        pose.m_85837_(0.5D, 0.0D, 0.5D);
        pose.m_252781_(Axis.f_252436_.m_252977_(rotation));
        pose.m_85837_(-0.5D, 0.0D, -0.5D);

        contenu(be, angle, pose, tampons, lumiere, recouvrement);

        // This second push nests inside the first, so the spoon gets both the block orientation
        // and its own spin. The two pops below must match both pushes.
        pose.m_85836_();
        pose.m_85837_(0.5D, 0.0D, 0.5D);
        // The spoon uses -angle, while the content discs use -angle * 0.5 and so turn at half its
        // speed.
        pose.m_252781_(Axis.f_252436_.m_252977_(-angle));
        pose.m_85837_(-0.5D, 0.0D, -0.5D);
        RenduDeCuve.modele(be.m_58900_(), BassineClient.CUILLERE,
                pose, tampons, lumiere, recouvrement);
        pose.m_85849_();
        pose.m_85849_();
    }

    /** Le rayon de la surface à une hauteur donnée, la cuve s'évasant vers le haut. */
    private static float rayon(float y) {
        // At the bottom, y = 3.8 gives 4.5 - 0.05 = 4.45. At y = 5.1 the radius is about 4.5 + 1.3
        // × 0.478 - 0.05 = 5.07.
        return R_FOND + (y - FOND_Y) * EVASEMENT - 0.05F;
    }

    /**
     * Le contenu de la cuve. Au repos, les fruits déposés. Pendant un lot, les fruits
     * fondent au début, puis une couche de morceaux laisse place à la confiture.
     */
    private static void contenu(BassineBlockEntity be, float angle, PoseStack pose,
            MultiBufferSource tampons, int lumiere, int recouvrement) {
        float phase = be.phase();
        int couleur = be.couleur();

        // Aucun lot et rien de prêt : les fruits déposés, tels quels.
        if (!be.aUnLot() && be.pret().m_41619_()) {
            List<ItemStack> piles = be.contenu();
            int total = piles.stream().mapToInt(ItemStack::m_41613_).sum();
            // At most 14 fruits are drawn, whatever the stack total.
            RenduDeCuve.fruits(piles, Math.min(total, 14),
                    1.0F, 4.2F, 0.8F, 4.6F, pose, tampons, lumiere, recouvrement);
            return;
        }

        // Début de cuisson : les fruits du lot disparaissent peu à peu.
        if (be.aUnLot() && phase < 0.3F) {
            // reste drops from 1 to 0 as phase goes from 0 to 0.3. At phase 0.15 it is 0.5, so 10
            // fruits show as 5 at scale 0.8. At least one fruit remains until phase passes 0.3.
            float reste = 1.0F - phase / 0.3F;
            int nombre = Math.max(1, Math.round(
                    Math.min(be.apercu().m_41613_(), 14) * reste));
            RenduDeCuve.fruits(List.of(be.apercu()), nombre, 0.6F + 0.4F * reste,
                    4.2F, 0.8F, 4.6F, pose, tampons, lumiere, recouvrement);
        }
        // Chunks are scaled down by the same 0.45–0.8 ramp that brings in the jam, so the two
        // layers cross-fade.
        float morceaux = RenduDeCuve.lisse(phase, 0.04F, 0.25F)
                * (1.0F - RenduDeCuve.lisse(phase, 0.45F, 0.8F));
        float confiture = RenduDeCuve.lisse(phase, 0.45F, 0.8F);

        // La surface monte en début de cuisson puis redescend un peu ; fixe hors lot.
        float y = FOND_Y + 1.6F * RenduDeCuve.lisse(phase, 0.0F, 0.25F)
                - 0.6F * RenduDeCuve.lisse(phase, 0.4F, 1.0F) + 0.3F;
        if (!be.aUnLot()) {
            y = 5.1F;
        }
        // Layers with weight at or below 0.01 are not drawn at all.
        if (morceaux > 0.01F) {
            RenduDeCuve.disque(BassineClient.MORCEAUX, y, rayon(y), couleur, morceaux,
                    -angle * 0.5F, pose, tampons, lumiere);
        }
        if (confiture > 0.01F) {
            // The 0.02 lift keeps the jam disc off the chunk disc while both are drawn, avoiding
            // z-fighting.
            RenduDeCuve.disque(BassineClient.CONFITURE, y + 0.02F, rayon(y),
                    couleur, confiture, -angle * 0.5F, pose, tampons, lumiere);
        }
    }

    /** La hauteur du fond de la cuve, en seizièmes de bloc. */
    private static final float FOND_Y = 3.8F;

    /** Le rayon du contenu au fond de la cuve. */
    private static final float R_FOND = 4.5F;

    /** L'élargissement du rayon par unité de hauteur. */
    private static final float EVASEMENT = 0.4782609F;

    /** La vitesse de la cuillère, en degrés par tick. */
    private static final float DEGRES_PAR_TICK = 6.0F;
}
