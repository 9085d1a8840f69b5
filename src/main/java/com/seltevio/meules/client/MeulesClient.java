/*
 * Client-side wiring for the grinder: the vat and millstone models are registered as extra models,
 * BroyeurRenderer is bound to the grinder block entity type, and son keeps a looping machine sound
 * going while the block entity reports it is turning. GRAINS and PATE are textures for the vat
 * contents rather than models.
 */
package com.seltevio.meules.client;

import com.seltevio.client.sound.MachineSoundManager;
import com.seltevio.machine.CuveAPortions;
import com.seltevio.meules.Meules;
import com.seltevio.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client du broyeur : modèles de la cuve et des meules, textures du
 * contenu, rendu et son de fonctionnement.
 */
public final class MeulesClient {

    private MeulesClient() {}

    /** Les parties du broyeur. */
    public static final ResourceLocation CUVE =
            new ResourceLocation("morefood_extract", "block/broyeur_a_meules_cuve");
    public static final ResourceLocation MEULE =
            new ResourceLocation("morefood_extract", "block/broyeur_a_meules_meule");

    /** Textures du contenu. */
    public static final ResourceLocation GRAINS =
            new ResourceLocation("morefood_extract", "block/meules_grains");
    public static final ResourceLocation PATE =
            new ResourceLocation("morefood_extract", "block/meules_pate");

    @SubscribeEvent
    static void modelesSupplementaires(ModelEvent.RegisterAdditional e) {
        // BroyeurRenderer draws both parts from these locations, so each one has to be registered
        // here to be loaded.
        e.register(CUVE);
        e.register(MEULE);
    }

    @SubscribeEvent
    static void rendus(EntityRenderersEvent.RegisterRenderers e) {
        e.registerBlockEntityRenderer(Meules.BROYEUR_BE.get(), BroyeurRenderer::new);
    }

    /** Son en boucle tant que le broyeur tourne. */
    public static void son(BlockPos pos, CuveAPortions be) {
        // The sound starts from the current be.tourne() state, and the supplier keeps it only
        // while be.tourne() stays true and be.m_58901_() is false, at a fixed factor of 1.0.
        MachineSoundManager.tick(pos, ModSounds.BROYEUR_A_MEULES_LOOP.get(),
                be.tourne(), () -> be.tourne() && !be.m_58901_(), () -> 1.0d);
    }
}
