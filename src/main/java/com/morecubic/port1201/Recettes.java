/*
 * Wraps results from the recipe manager into RecipeHolder pairs and keeps an id side-table for
 * recipes read by SerialiseurRecette. nommer records the id in a weak map keyed by the recipe, and
 * id returns it, or null for a recipe never passed to nommer.
 */
package com.morecubic.port1201;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/** Les recettes du monde vues à la 1.21 : chacune dans un {@link RecipeHolder}. */
public final class Recettes {

    /** Recette lue par un {@link SerialiseurRecette} -> son identifiant ; un rechargement laisse partir les anciennes. */
    private static final Map<Object, ResourceLocation> IDS = Collections.synchronizedMap(new WeakHashMap<>());

    private Recettes() {}

    static <T> T nommer(T recette, ResourceLocation id) {
        // Naming the same recipe again replaces its id.
        IDS.put(recette, id);
        return recette;
    }

    /** L'identifiant sous lequel la recette a été lue. */
    public static ResourceLocation id(Recipe<?> recette) {
        return IDS.get(recette);
    }

    /**
     * Pairs the recipe with the id it reports itself, whereas byKey uses the id it was looked up
     * under.
     */
    private static <T extends Recipe<?>> RecipeHolder<T> porter(T recette) {
        return new RecipeHolder<>(recette.m_6423_(), recette);
    }

    public static <C extends Container, T extends Recipe<C>> List<RecipeHolder<T>> getAllRecipesFor(
            RecipeManager recettes, RecipeType<T> type) {
        List<RecipeHolder<T>> liste = new ArrayList<>();
        // Builds a new list on every call, in the order the manager returns recipes.
        for (T r : recettes.m_44013_(type)) liste.add(porter(r));
        return liste;
    }

    public static <C extends Container, T extends Recipe<C>> Optional<RecipeHolder<T>> getRecipeFor(
            RecipeManager recettes, RecipeType<T> type, C entree, Level monde) {
        // An empty result stays empty; a match is wrapped the same way as in getAllRecipesFor.
        return recettes.m_44015_(type, entree, monde).map(Recettes::porter);
    }

    public static Optional<RecipeHolder<?>> byKey(RecipeManager recettes, ResourceLocation id) {
        return recettes.m_44043_(id).<RecipeHolder<?>>map(r -> new RecipeHolder<>(id, r));
    }

    public static List<RecipeHolder<?>> getRecipes(RecipeManager recettes) {
        List<RecipeHolder<?>> liste = new ArrayList<>();
        for (Recipe<?> r : recettes.m_44051_()) liste.add(porter(r));
        return liste;
    }
}
