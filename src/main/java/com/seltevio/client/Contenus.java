package com.seltevio.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.model.data.ModelData;

/**
 * Contenus visuels dessinés dans une machine.
 *
 * Les modèles qu'aucun blockstate ne référence ne se chargent pas tout seuls.
 * D'où {@link #enregistrer} : la liste des modèles vient des ressources, pour
 * qu'un contenu ajouté ne s'oublie jamais.
 */
public final class Contenus {

    /**
     * Folder scanned for contenu models, relative to the resource root, so the paths it returns
     * still start with "models/" and end with ".json".
     */
    private static final String DOSSIER = "models/block/contenu";

    private Contenus() {
    }

    /** Emplacement du modèle d'un contenu. */
    public static ResourceLocation modele(String nom) {
        // The namespace must match the filter in enregistrer, or a model drawn here would never
        // have been registered.
        return new ResourceLocation("morefood_extract", "block/contenu/" + nom);
    }

    /**
     * Tous les contenus sont enregistres d'eux-memes, quel que soit leur blockstate.
     */
    public static void enregistrer(ModelEvent.RegisterAdditional event) {
        // Lists every resource under DOSSIER whose path ends in ".json"; the namespace filter
        // keeps other mods' files at the same path out.
        Minecraft.m_91087_().m_91098_()
                .m_214159_(DOSSIER, rl -> rl.m_135815_().endsWith(".json")).keySet().stream()
                .filter(rl -> rl.m_135827_().equals("morefood_extract"))
                .forEach(rl -> {
                    String chemin = rl.m_135815_();
                    // Strips the prefix and extension: "models/block/contenu/freezer_glace.json"
                    // becomes "block/contenu/freezer_glace", the same form modele() builds.
                    String nom = chemin.substring("models/".length(), chemin.length() - ".json".length());
                    event.register(new ResourceLocation("morefood_extract", nom));
                });
    }

    /** Modele d'un etat normalement pose, dans l'atlas des blocs (matiere terrain). */
    public static void dessiner(String nom, BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // The same render type picks the buffer and is passed to renderModel, so both must stay in
        // step.
        RenderType rt = RenderType.m_110463_();
        BakedModel modele = Minecraft.m_91087_().m_91304_().getModel(modele(nom));
        Minecraft.m_91087_().m_91289_().m_110937_().renderModel(
                pose.m_85850_(), buffers.m_6299_(rt),
                state, modele, 1.0f, 1.0f, 1.0f,
                light, overlay, ModelData.EMPTY, rt);
    }
}
