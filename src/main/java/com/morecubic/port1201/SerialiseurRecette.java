/*
 * Lets a recipe type described by a MapCodec and a StreamCodec serve as a RecipeSerializer. JSON
 * is read through codec(), and the network buffer is read and written through streamCodec(). Each
 * decoded recipe is handed with its id to Recettes.nommer before it is returned, while writing to
 * the buffer needs no id.
 */
package com.morecubic.port1201;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Sérialiseur de recette à la 1.21 (un codec et un codec de flux) sous la forme d'un
 * {@link RecipeSerializer} 1.20.1. L'identifiant lu est retenu par {@link Recettes#id}.
 */
public interface SerialiseurRecette<T extends Recipe<?>> extends RecipeSerializer<T> {

    MapCodec<T> codec();

    StreamCodec<FriendlyByteBuf, T> streamCodec();

    @Override
    default T m_6729_(ResourceLocation id, JsonObject json) {
        DataResult<T> lu = codec().codec().parse(JsonOps.INSTANCE, json);
        // A failed parse becomes a JsonParseException naming the recipe id and the codec's error
        // message, with "?" used when no error message is present.
        T recette = lu.result().orElseThrow(() -> new JsonParseException("Recette " + id + " illisible : "
                + lu.error().map(DataResult.PartialResult::message).orElse("?")));
        return Recettes.nommer(recette, id);
    }

    @Override
    default T m_8005_(ResourceLocation id, FriendlyByteBuf tampon) {
        return Recettes.nommer(streamCodec().decode(tampon), id);
    }

    @Override
    default void m_6178_(FriendlyByteBuf tampon, T recette) {
        streamCodec().encode(tampon, recette);
    }
}
