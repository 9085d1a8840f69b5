package com.seltevio.infuseur.client;

import com.seltevio.infuseur.Infuseur;
import com.seltevio.infuseur.InfuseurBlockEntity;
import com.morecubic.port1201.RegisterMenuScreensEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * rendu client de l'infuseur : modèles supplémentaires, écran, rendu du bloc et son de chauffe.
 */
public final class InfuseurClient {
    private InfuseurClient() {
    }

    /** le réceptacle vitré des tubes. */
    public static final ResourceLocation TUBES = new ResourceLocation("morefood_extract", "block/infuseur_tubes");
    /** le bouton de cran. */
    public static final ResourceLocation BOUTON = new ResourceLocation("morefood_extract", "block/infuseur_bouton");
    /** texture du liquide dans les tubes. */
    public static final ResourceLocation LIQUIDE = new ResourceLocation("morefood_extract", "block/infuseur_liquide");
    /** texture des bulles qui montent dans les tubes. */
    public static final ResourceLocation BULLE = new ResourceLocation("morefood_extract", "block/infuseur_bulle");

    @SubscribeEvent
    static void modelesSupplementaires(ModelEvent.RegisterAdditional event) {
        // TUBES and BOUTON are fetched as standalone baked models by the renderer, so they must be
        // registered here. LIQUIDE and BULLE are only read as sprites from the atlas and are not
        // registered as models.
        event.register(TUBES);
        event.register(BOUTON);
    }

    @SubscribeEvent
    static void ecrans(RegisterMenuScreensEvent event) {
        event.register(Infuseur.MENU.get(), (menu, inventaire, titre) -> new InfuseurScreen(menu, inventaire, titre));
    }

    @SubscribeEvent
    static void rendus(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(Infuseur.INFUSEUR_BE.get(), InfuseurRenderer::new);
    }

    /**
     * son de travail via [com.seltevio.client.sound.MachineSoundManager] : joue tant que la chauffe est demandée.
     */
    public static void son(BlockPos pos, InfuseurBlockEntity be) {
        // the start flag is read once now, but the supplier reads be on every call, so it sees
        // later changes to chauffe() and m_58901_(). Volume is fixed at 0.6.
        com.seltevio.client.sound.MachineSoundManager.tick(pos,
                com.seltevio.registry.ModSounds.INFUSEUR_LOOP.get(),
                be.chauffe(), () -> be.chauffe() && !be.m_58901_(), () -> 0.6d);
    }
}
