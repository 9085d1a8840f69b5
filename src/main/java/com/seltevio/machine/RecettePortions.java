package com.seltevio.machine;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.morecubic.port1201.ByteBufCodecs;
import com.morecubic.port1201.Codecs;
import com.morecubic.port1201.Recettes;
import com.morecubic.port1201.RecipeInput;
import com.morecubic.port1201.SerialiseurRecette;
import com.morecubic.port1201.StreamCodec;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * Une recette de LOT : on verse des ingrédients dans la cuve et l'on ressort, après
 * mélange, un nombre de portions du résultat.
 */
public record RecettePortions(RecettePortions.Genre genre, List<Part> ingredients, ItemStack resultat, int couleur, int duree)
        implements Recipe<RecettePortions.Contenu> {

    /** L'identifiant est fourni par {@link Recettes}. */
    public ResourceLocation m_6423_() {
        // The id is not a record field; Recettes supplies it.
        return Recettes.id(this);
    }

    /** Nombre maximal de portions par lot. */
    public static final int PORTIONS_MAX = 4;

    /**
     * Reads hex with or without a leading '#', so "#9A7A50" and "9a7a50" both give 0x9A7A50. It is
     * written back as '#' and six uppercase digits.
     */
    private static final Codec<Integer> COULEUR = Codec.STRING.comapFlatMap(texte -> {
        try {
            return DataResult.success(Integer.parseInt(texte.startsWith("#") ? texte.substring(1) : texte, 16));
        } catch (NumberFormatException e) {
            return DataResult.error(() -> "couleur illisible : " + texte);
        }
    }, c -> String.format("#%06X", c));

    /**
     * The genre is not read from the data; the serialiser that owns this codec fixes it.
     */
    public static MapCodec<RecettePortions> codec(Genre genre) {
        return RecordCodecBuilder.mapCodec(i -> i.group(
                Part.CODEC.listOf().fieldOf("ingredients").forGetter(RecettePortions::ingredients),
                Codecs.ITEM_STACK.fieldOf("resultat").forGetter(RecettePortions::resultat),
                COULEUR.optionalFieldOf("couleur", 0x9A7A50).forGetter(RecettePortions::couleur),
                // entre une seconde et une heure de jeu, trente secondes par défaut
                Codec.intRange(20, 72000).optionalFieldOf("duree", 600).forGetter(RecettePortions::duree)
        ).apply(i, (ingredients, resultat, couleur, duree) ->
                new RecettePortions(genre, ingredients, resultat, couleur, duree)));
    }

    /**
     * Fields are sent in the same order as the constructor arguments. The genre is not sent, and
     * duree is not range-checked here.
     */
    public static StreamCodec<FriendlyByteBuf, RecettePortions> streamCodec(Genre genre) {
        return StreamCodec.composite(
                Part.STREAM_CODEC.apply(ByteBufCodecs.list()), RecettePortions::ingredients,
                ByteBufCodecs.ITEM_STACK, RecettePortions::resultat,
                ByteBufCodecs.INT, RecettePortions::couleur,
                ByteBufCodecs.VAR_INT, RecettePortions::duree,
                (ingredients, resultat, couleur, duree) ->
                        new RecettePortions(genre, ingredients, resultat, couleur, duree));
    }

    /** La part de la recette réclamée par cette pile — `null` si elle n'est pas du lot. */
    public Part partDe(ItemStack pile) {
        // A stack that matches several parts belongs to the first one here, yet portions() counts
        // it under every part it matches.
        for (Part p : ingredients) if (p.ingredient().test(pile)) return p;
        return null;
    }

    /** Combien de portions ce contenu donnerait, au plus {@link #PORTIONS_MAX} ; 0 s'il manque
     *  un ingrédient ou si un ingrédient étranger est présent. */
    public int portions(List<ItemStack> contenu) {
        // un ingrédient étranger bloque tout
        for (ItemStack pile : contenu) {
            // Any stack that matches no part forces 0, however full the other parts are.
            if (!pile.m_41619_() && partDe(pile) == null) return 0;
        }
        // Starts at the cap and drops to the scarcest part. With no parts, empty contents still
        // give PORTIONS_MAX.
        int portions = PORTIONS_MAX;
        for (Part p : ingredients) {
            int compte = 0;
            for (ItemStack pile : contenu) {
                if (!pile.m_41619_() && p.ingredient().test(pile)) compte += pile.m_41613_();
            }
            // Integer division floors: 5 pieces of a part with nombre 2 give 2 portions.
            portions = Math.min(portions, compte / p.nombre());
        }
        return portions;
    }

    /** Reste-t-il une place pour `ajout` dans ce lot ? */
    public boolean accepte(List<ItemStack> contenu, ItemStack ajout) {
        // A stack that matches no part is refused outright.
        Part visee = partDe(ajout);
        if (visee == null) return false;
        int deja = 0;
        for (ItemStack pile : contenu) {
            if (pile.m_41619_()) continue;
            // One foreign stack already in the vat blocks every further addition.
            if (partDe(pile) == null) return false;
            if (visee.ingredient().test(pile)) deja += pile.m_41613_();
        }
        // The check is made before adding, so one more piece may go in at a count of 7 when the
        // cap is 8; verser adds pieces one at a time.
        return deja < visee.nombre() * PORTIONS_MAX;
    }

    @Override
    public boolean m_5818_(Contenu contenu, Level level) {
        // It matches as soon as the contents fill at least one portion.
        return portions(contenu.piles()) > 0;
    }

    @Override
    public ItemStack m_5874_(Contenu contenu, RegistryAccess registryAccess) {
        return resultat.m_41777_();
    }

    @Override
    public boolean m_8004_(int largeur, int hauteur) { return true; }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) { return resultat; }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> liste = NonNullList.m_122779_();
        ingredients.forEach(p -> liste.add(p.ingredient()));
        return liste;
    }

    @Override
    public boolean m_5598_() { return true; }

    @Override
    public RecipeSerializer<?> m_7707_() { return genre.serialiseur().get(); }

    @Override
    public RecipeType<?> m_6671_() { return genre.type().get(); }

    /** Le type et le sérialiseur de recette propres à un genre de cuve. */
    public record Genre(Supplier<RecipeType<RecettePortions>> type,
                        Supplier<RecipeSerializer<RecettePortions>> serialiseur) {}

    /** Un ingrédient et la part qu'il en faut à chaque portion. */
    public record Part(Ingredient ingredient, int nombre) {

        /**
         * nombre must be between 1 and 64 and defaults to 1; the stream codec does not check this
         * range.
         */
        public static final Codec<Part> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codecs.INGREDIENT_NONEMPTY.fieldOf("ingredient").forGetter(Part::ingredient),
                Codec.intRange(1, 64).optionalFieldOf("nombre", 1).forGetter(Part::nombre)
        ).apply(i, Part::new));

        public static final StreamCodec<FriendlyByteBuf, Part> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.INGREDIENT, Part::ingredient,
                ByteBufCodecs.VAR_INT, Part::nombre,
                Part::new);
    }

    /** Les piles de la cuve, telles que la recette les lit. */
    public record Contenu(List<ItemStack> piles) implements RecipeInput {
        /**
         * Index and size follow the list as given, which may exclude empty stacks.
         */
        @Override public ItemStack m_8020_(int place) { return piles.get(place); }
        @Override public int size() { return piles.size(); }
    }

    /**
     * Le sérialiseur d'un genre : ses codecs construisent les recettes de ce genre.
     */
    public static final class Serialiseur implements SerialiseurRecette<RecettePortions> {

        private final MapCodec<RecettePortions> codec;
        private final StreamCodec<FriendlyByteBuf, RecettePortions> streamCodec;

        /**
         * Both codecs are built once per genre and reused.
         */
        public Serialiseur(Genre genre) {
            this.codec = RecettePortions.codec(genre);
            this.streamCodec = RecettePortions.streamCodec(genre);
        }

        @Override public MapCodec<RecettePortions> codec() { return codec; }
        @Override public StreamCodec<FriendlyByteBuf, RecettePortions> streamCodec() { return streamCodec; }
    }
}
