package com.seltevio.bassine.client;

import com.seltevio.bassine.Bassine;
import com.seltevio.client.sound.MachineSoundManager;
import com.seltevio.machine.CuveAPortions;
import com.seltevio.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Le côté client de la bassine : modèles supplémentaires, rendu et son. */
public final class BassineClient {

    private BassineClient() {}

    /** Le modèle de la cuillère, rendu à part pour la faire tourner. */
    public static final ResourceLocation CUILLERE = new ResourceLocation("morefood_extract",
            "block/bassine_a_confiture_cuillere");

    /** Les textures des couches de morceaux et de confiture (cf. {@link BassineRenderer}). */
    public static final ResourceLocation MORCEAUX = new ResourceLocation("morefood_extract", "block/bassine_morceaux");
    public static final ResourceLocation CONFITURE = new ResourceLocation("morefood_extract", "block/bassine_confiture");

    /**
     * Without this registration the spoon model is not loaded, so the renderer could not fetch it
     * by CUILLERE.
     */
    @SubscribeEvent
    static void modelesSupplementaires(ModelEvent.RegisterAdditional event) {
        event.register(CUILLERE);
    }

    @SubscribeEvent
    static void rendus(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(
                Bassine.BASSINE_BE.get(), BassineRenderer::new);
    }

    /**
     * SONORITE is declared below but is a compile-time constant, so its position does not matter.
     * The continue condition also requires !be.m_58901_() on top of tourne().
     */
    public static void son(BlockPos pos, CuveAPortions be) {
        MachineSoundManager.tick(pos, ModSounds.BASSINE_A_CONFITURE_LOOP.get(),
                be.tourne(), () -> be.tourne() && !be.m_58901_(), () -> SONORITE);
    }

    /** Le volume du son de marche. */
    private static final double SONORITE = 0.8;
}
