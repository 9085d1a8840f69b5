/*
 * Supplies codecs that the mod's code expects but 1.20.1 lacks: an item stack as an id plus an
 * optional count, a non-empty ingredient bridged through Gson JSON, and a helper that checks a map
 * codec's values in both directions.
 */
package com.morecubic.port1201;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/** Les codecs de la 1.21 qui manquent à la 1.20.1. */
public final class Codecs {

    private Codecs() {}

    /** Une pile : {@code {"id": "ns:objet", "count": n}}, un seul par défaut. */
    public static final Codec<ItemStack> ITEM_STACK = RecordCodecBuilder.create(i -> i.group(
            BuiltInRegistries.f_257033_.m_194605_().fieldOf("id").forGetter(ItemStack::m_41720_),
            Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::m_41613_)
    ).apply(i, ItemStack::new));

    /** Un ingrédient non vide, lu et écrit par le JSON de la 1.20.1. */
    public static final Codec<Ingredient> INGREDIENT_NONEMPTY = new Codec<>() {
        @Override
        public <T> DataResult<Pair<Ingredient, T>> decode(DynamicOps<T> ops, T entree) {
            try {
                // Converting through JsonOps lets input from any DynamicOps, NBT or JSON, reach
                // the JSON-based ingredient reader.
                JsonElement json = ops.convertTo(JsonOps.INSTANCE, entree);
                Ingredient ingredient = Ingredient.m_43917_(json);
                if (ingredient.m_43947_()) return DataResult.error(() -> "ingrédient vide : " + json);
                // The empty value from ops is the leftover input, so the whole element counts as
                // consumed.
                return DataResult.success(Pair.of(ingredient, ops.empty()));
            } catch (JsonParseException | IllegalStateException e) {
                // Parse failures become an error result instead of an exception escaping the
                // codec.
                return DataResult.error(e::getMessage);
            }
        }

        @Override
        public <T> DataResult<T> encode(Ingredient ingredient, DynamicOps<T> ops, T prefixe) {
            if (ingredient.m_43947_()) return DataResult.error(() -> "ingrédient vide");
            return DataResult.success(JsonOps.INSTANCE.convertTo(ops, ingredient.m_43942_()));
        }
    };

    /** Vérifie chaque valeur lue ou écrite. */
    public static <T> MapCodec<T> validate(MapCodec<T> codec, Function<T, DataResult<T>> verifier) {
        // The same verifier runs after decoding and before encoding, so a value it rejects fails
        // both ways; it may also return a changed value.
        return codec.flatXmap(verifier, verifier);
    }
}
