package com.seltevio.meules.client;

import com.seltevio.machine.client.RenduDeCuve;
import com.seltevio.meules.BroyeurBlock;
import com.seltevio.meules.BroyeurBlockEntity;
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
 * Rendu animé du broyeur : la cuve et les deux meules sont des modèles,
 * et le contenu (fruits, puis grains, puis pâte) est dessiné dans la cuve.
 */
public class BroyeurRenderer implements BlockEntityRenderer<BroyeurBlockEntity> {

    /** Niveau du fond de cuve (en pixels). */
    private static final float FOND_Y = 6.2f;
    /** Rayon intérieur de la cuve (en pixels). */
    private static final float CUVE_RI = 6.1f;
    /** Rayon d'une meule et distance de ses centres à l'axe, en pixels. */
    private static final float MEULE_R = 2.3f;
    private static final float AXE_Y = 8.5f;
    private static final float MEULE_X = 3.4f;
    /** Vitesse de rotation. */
    private static final float DEGRES_PAR_TICK = 12f;

    /**
     * One rotation state per block entity keeps each machine's angle across frames, and the weak
     * keys drop it once that block entity is no longer referenced elsewhere.
     */
    private final Map<BroyeurBlockEntity, RenduDeCuve.Rotation> angles = new WeakHashMap<>();

    public BroyeurRenderer(BlockEntityRendererProvider.Context contexte) {}

    @Override
    public void m_6922_(BroyeurBlockEntity be, float partiel, PoseStack pose,
            MultiBufferSource tampons, int lumiere, int recouvrement) {
        // With no level there is no game time to animate from, so nothing is drawn.
        if (be.m_58904_() == null) return;
        // Game time plus the partial tick gives a fractional tick count, so the angle changes
        // between ticks as well.
        float angle = angles.computeIfAbsent(be, b -> new RenduDeCuve.Rotation())
                .avancer(be.m_58904_().m_46467_() + (double) partiel, be.tourne(), DEGRES_PAR_TICK);

        pose.m_85836_();
        Direction face = be.m_58900_().m_61143_(BroyeurBlock.FACING);
        // North and any other value keep the model as built, with no turn.
        float rotation = switch (face) {
            case SOUTH -> 180f;
            case WEST -> 90f;
            case EAST -> 270f;
            default -> 0f;
        };
        pose.m_85837_(0.5, 0.0, 0.5);
        pose.m_252781_(Axis.f_252436_.m_252977_(rotation));
        pose.m_85837_(-0.5, 0.0, -0.5);

        pose.m_85836_();
        pose.m_85837_(0.5, 0.0, 0.5);
        pose.m_252781_(Axis.f_252436_.m_252977_(angle));
        pose.m_85837_(-0.5, 0.0, -0.5);
        RenduDeCuve.modele(be.m_58900_(), MeulesClient.CUVE, pose, tampons, lumiere, recouvrement);
        contenu(be, pose, tampons, lumiere, recouvrement);
        pose.m_85849_();

        // Les meules roulent sur leur axe horizontal, en sens opposés.
        float tour = angle * MEULE_X / MEULE_R;
        for (int signe : new int[]{-1, 1}) {
            pose.m_85836_();
            // Pixel values are divided by 16 to get block units, so the wheel centres sit 3.4 / 16
            // = 0.2125 block either side of the middle.
            pose.m_85837_(0.5 + signe * MEULE_X / 16f, AXE_Y / 16f, 0.5);
            pose.m_252781_(Axis.f_252436_.m_252977_(90f));
            pose.m_252781_(Axis.f_252403_.m_252977_(signe * tour));
            pose.m_85837_(-0.5, -AXE_Y / 16f, -0.5);
            RenduDeCuve.modele(be.m_58900_(), MeulesClient.MEULE, pose, tampons, lumiere, recouvrement);
            pose.m_85849_();
        }
        pose.m_85849_();
    }

    /** Fruits en attente, lot qui s'amenuise, puis grains et pâte. */
    private static void contenu(BroyeurBlockEntity be, PoseStack pose,
            MultiBufferSource tampons, int lumiere, int recouvrement) {
        float t = be.phase();
        int couleur = be.couleur();

        // Ni lot en cours ni résultat prêt : on montre les fruits chargés.
        if (!be.aUnLot() && be.pret().m_41619_()) {
            List<ItemStack> piles = be.contenu();
            int n = 0;
            for (ItemStack pile : piles) n += pile.m_41613_();
            // At most 12 fruits are drawn, whatever the loaded count.
            RenduDeCuve.fruits(piles, Math.min(n, 12), 1f,
                    FOND_Y + 0.4f, 1.6f, 4.8f, pose, tampons, lumiere, recouvrement);
            return;
        }
        // Le lot en cours s'amenuise au début du broyage.
        if (be.aUnLot() && t < 0.4f) {
            // reste falls from 1 at t = 0 to 0 at t = 0.4; at t = 0.2 a batch of 12 shows 6 fruits
            // at scale 0.75.
            float reste = 1f - t / 0.4f;
            // At least one fruit stays visible until t reaches 0.4.
            int n = Math.max(1, Math.round(Math.min(be.apercu().m_41613_(), 12) * reste));
            RenduDeCuve.fruits(List.of(be.apercu()), n, 0.5f + 0.5f * reste,
                    FOND_Y + 0.4f, 1.6f, 4.8f, pose, tampons, lumiere, recouvrement);
        }

        // Grains appear between 0.06 and 0.30, then fade out over 0.55 to 0.85, the same window
        // over which the paste fades in.
        float grains = RenduDeCuve.lisse(t, 0.06f, 0.30f) * (1f - RenduDeCuve.lisse(t, 0.55f, 0.85f));
        float pate = RenduDeCuve.lisse(t, 0.55f, 0.85f);
        // The disc is 0.05 pixel inside the inner wall, at 6.05.
        float rayon = CUVE_RI - 0.05f;
        if (grains > 0.01f) {
            RenduDeCuve.disque(MeulesClient.GRAINS, FOND_Y + 0.35f, rayon, couleur, grains, 0f,
                    pose, tampons, lumiere);
        }
        if (pate > 0.01f) {
            RenduDeCuve.disque(MeulesClient.PATE, FOND_Y + 0.4f + 0.5f * pate, rayon,
                    couleur, pate, 0f, pose, tampons, lumiere);
        }
    }
}
