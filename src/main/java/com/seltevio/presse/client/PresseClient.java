/*
 * Registers the press's client-side pieces: an extra crank model, the block-entity renderer, a
 * client fluid extension for each of three oils and the render layer of every oil's source and
 * flowing blocks. huile derives each oil's texture names from its nom and takes its fog colour
 * from the caller.
 */
package com.seltevio.presse.client;

import com.seltevio.presse.Huile;
import com.seltevio.presse.Presse;
import com.morecubic.port1201.RegisterClientExtensionsEvent;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Vector3f;

/** Cote client : modele de la manivelle, rendu de la presse, textures des huiles et couches de transparence. */
public final class PresseClient {

    private PresseClient() { }

    /** Modele de la manivelle, enregistre a part du bloc. */
    public static final ResourceLocation MANIVELLE = new ResourceLocation("morefood_extract",
            "block/presse_a_huile_manivelle");

    public static final ResourceLocation GRAINES = new ResourceLocation("morefood_extract",
            "block/graines_tremie");
    /**
     * Unlike the other two textures here, this one lives in the morefood_crops namespace.
     */
    public static final ResourceLocation OLIVES = new ResourceLocation("morefood_crops",
            "block/tranche/olive_decoupe");
    public static final ResourceLocation COCO = new ResourceLocation("morefood_extract",
            "block/coco_tremie");

    @SubscribeEvent
    static void modelesSupplementaires(ModelEvent.RegisterAdditional event) {
        event.register(MANIVELLE);
    }

    @SubscribeEvent
    static void rendus(EntityRenderersEvent.RegisterRenderers event) {
        // Each block entity of type PRESSE_BE is drawn by a PresseRenderer built through its
        // constructor.
        event.registerBlockEntityRenderer(Presse.PRESSE_BE.get(), PresseRenderer::new);
    }

    @SubscribeEvent
    static void extensions(RegisterClientExtensionsEvent event) {
        // Chaque huile avec la couleur de son brouillard.
        huile(event, Presse.TOURNESOL, new Vector3f(0.78F, 0.58F, 0.14F));
        huile(event, Presse.OLIVE, new Vector3f(0.55F, 0.58F, 0.12F));
        huile(event, Presse.COCO, new Vector3f(0.92F, 0.9F, 0.84F));
    }

    private static void huile(RegisterClientExtensionsEvent event, Huile huile,
                              Vector3f brume) {
        // Texture ids follow from huile.nom: a nom of x gives block/x_nappe for the still and
        // overlay textures and block/x_coulee for the flowing one.
        ResourceLocation nappe = new ResourceLocation("morefood_extract", "block/" + huile.nom + "_nappe");
        ResourceLocation coulee = new ResourceLocation("morefood_extract",
                "block/" + huile.nom + "_coulee");
        // The extension is attached to the fluid type supplied by huile.genre.
        event.registerFluidType(new IClientFluidTypeExtensions() {
            @Override public ResourceLocation getStillTexture() { return nappe; }
            @Override public ResourceLocation getFlowingTexture() { return coulee; }
            @Override public ResourceLocation getOverlayTexture() { return nappe; }
            // Pas de teinte : la texture porte sa couleur.
            @Override public int getTintColor() { return 0xFFFFFFFF; }
            /** Couleur du brouillard quand la camera est dans l'huile. */
            @Override public Vector3f modifyFogColor(Camera cam, float partiel,
                                                     ClientLevel niveau, int distanceRendu,
                                                     float crepuscule, Vector3f couleur) {
                // A new vector is returned so that changes made by the caller cannot alter brume,
                // which every later call reuses; the incoming couleur is ignored.
                return new Vector3f(brume);
            }
        }, huile.genre.get());
    }

    /** Sources et flots des huiles en couche translucide. */
    @SubscribeEvent
    static void couches(FMLClientSetupEvent event) {
        // enqueueWork moves the layer changes onto the main thread, since client setup handlers
        // may run in parallel.
        event.enqueueWork(() -> {
            // Both the source and the flowing block of every oil in Presse.HUILES get the layer
            // from RenderType.m_110466_.
            for (Huile huile : Presse.HUILES) {
                ItemBlockRenderTypes.setRenderLayer(huile.source.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(huile.quiCoule.get(), RenderType.m_110466_());
            }
        });
    }
}
