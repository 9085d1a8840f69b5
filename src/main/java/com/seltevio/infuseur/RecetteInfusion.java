/*
 * Defines an infusion recipe with a base given either as an item ingredient or as a fluid tag with
 * an amount, plus an aromatic, a result with an optional container item, two colours, a duration
 * and a thermostat flag. CODEC reads it from data with defaults and range checks, then rejects a
 * recipe that has both bases or neither. STREAM_CODEC writes and reads the same fields in a fixed
 * order. Matching takes a Tube: when its base stack is empty, its fluid is tested against the tag;
 * otherwise the stack is tested against the item ingredient. The aromatic must match in both
 * cases.
 */
package com.seltevio.infuseur;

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

import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * Une recette d'infusion : une base (un objet, ou un fluide d'une étiquette donnée), un aromate,
 * et le résultat, avec ses couleurs, sa durée et l'option thermostat.
 */
public record RecetteInfusion(
        Optional<Ingredient> base,
        Optional<TagKey<Fluid>> baseFluide,
        int quantite,
        Ingredient aromate,
        ItemStack resultat,
        Optional<Item> contenant,
        int couleurBase,
        int couleur,
        int duree,
        boolean thermostat
) implements Recipe<RecetteInfusion.Tube> {

    /**
     * Colours are hex text with an optional leading '#', so "#FFAA00" and "FFAA00" both give
     * 0xFFAA00, and any other text is a decode error. Encoding writes '#' and at least six
     * uppercase digits, so 0xC9C96A comes back as "#C9C96A".
     */
    private static final Codec<Integer> COULEUR = Codec.STRING.comapFlatMap(texte -> {
        try {
            return DataResult.success(Integer.parseInt(texte.startsWith("#") ? texte.substring(1) : texte, 16));
        } catch (NumberFormatException e) {
            return DataResult.error(() -> "couleur illisible : " + texte);
        }
    }, c -> String.format("#%06X", c));

    /**
     * Missing fields take defaults: quantite 250 (from 1 to CAPACITE_HUILE), couleur_base
     * BEURRE_FONDU, couleur 0xC9C96A, and duree 1200 (from 20 to 72000). The validator fails when
     * both bases are present or both are absent, so exactly one of base and base_fluide must be
     * given.
     */
    public static final MapCodec<RecetteInfusion> CODEC = Codecs.validate(
            RecordCodecBuilder.mapCodec(i -> i.group(
                    Codecs.INGREDIENT_NONEMPTY.optionalFieldOf("base").forGetter(RecetteInfusion::base),
                    TagKey.m_203877_(Registries.f_256808_).optionalFieldOf("base_fluide").forGetter(RecetteInfusion::baseFluide),
                    Codec.intRange(1, InfuseurBlockEntity.CAPACITE_HUILE).optionalFieldOf("quantite", 250).forGetter(RecetteInfusion::quantite),
                    Codecs.INGREDIENT_NONEMPTY.fieldOf("aromate").forGetter(RecetteInfusion::aromate),
                    Codecs.ITEM_STACK.fieldOf("resultat").forGetter(RecetteInfusion::resultat),
                    BuiltInRegistries.f_257033_.m_194605_().optionalFieldOf("contenant").forGetter(RecetteInfusion::contenant),
                    COULEUR.optionalFieldOf("couleur_base", InfuseurBlockEntity.BEURRE_FONDU).forGetter(RecetteInfusion::couleurBase),
                    COULEUR.optionalFieldOf("couleur", 0xC9C96A).forGetter(RecetteInfusion::couleur),
                    Codec.intRange(20, 20 * 3600).optionalFieldOf("duree", 1200).forGetter(RecetteInfusion::duree),
                    Codec.BOOL.optionalFieldOf("thermostat", false).forGetter(RecetteInfusion::thermostat)
            ).apply(i, RecetteInfusion::new)),
            r -> r.base.isPresent() == r.baseFluide.isPresent()
                    ? DataResult.error(() -> "une infusion veut une base, ou une base_fluide - l'une des deux")
                    : DataResult.success(r)
    );

    /**
     * Each optional is preceded by a presence boolean, and the reader consumes fields in exactly
     * the write order. Adding or reordering a field means changing both lambdas together.
     */
    public static final StreamCodec<FriendlyByteBuf, RecetteInfusion> STREAM_CODEC = StreamCodec.of(
            (tampon, r) -> {
                tampon.writeBoolean(r.base.isPresent());
                r.base.ifPresent(b -> ByteBufCodecs.INGREDIENT.encode(tampon, b));
                tampon.writeBoolean(r.baseFluide.isPresent());
                r.baseFluide.ifPresent(t -> tampon.m_130085_(t.f_203868_()));
                tampon.m_130130_(r.quantite);
                ByteBufCodecs.INGREDIENT.encode(tampon, r.aromate);
                ByteBufCodecs.ITEM_STACK.encode(tampon, r.resultat);
                tampon.writeBoolean(r.contenant.isPresent());
                // The container item is sent as its registry id and is looked up again by that id
                // on read.
                r.contenant.ifPresent(c -> tampon.m_130085_(BuiltInRegistries.f_257033_.m_7981_(c)));
                tampon.writeInt(r.couleurBase);
                tampon.writeInt(r.couleur);
                tampon.m_130130_(r.duree);
                tampon.writeBoolean(r.thermostat);
            },
            tampon -> new RecetteInfusion(
                    tampon.readBoolean() ? Optional.of(ByteBufCodecs.INGREDIENT.decode(tampon)) : Optional.empty(),
                    tampon.readBoolean()
                            ? Optional.of(TagKey.m_203882_(Registries.f_256808_, tampon.m_130281_()))
                            : Optional.empty(),
                    tampon.m_130242_(),
                    ByteBufCodecs.INGREDIENT.decode(tampon),
                    ByteBufCodecs.ITEM_STACK.decode(tampon),
                    tampon.readBoolean()
                            ? Optional.of(BuiltInRegistries.f_257033_.m_7745_(tampon.m_130281_()))
                            : Optional.empty(),
                    tampon.readInt(),
                    tampon.readInt(),
                    tampon.m_130242_(),
                    tampon.readBoolean()
            ));

    @Override
    public ResourceLocation m_6423_() {
        return Recettes.id(this);
    }

    /** La base est-elle de l'objet demandé ? - Faux si l'infusion se fait à l'huile */
    public boolean baseObjet(ItemStack pile) {
        // False for a fluid-based recipe, whatever the stack holds.
        return base.isPresent() && base.get().test(pile);
    }

    /** La base est-elle de l'huile dans une essence qui convient ? */
    public boolean baseHuile(Fluid fluide) {
        // The empty fluid never matches, even if the tag contains it.
        return baseFluide.isPresent() && fluide != Fluids.f_76191_ && fluide.m_205067_(baseFluide.get());
    }

    @Override
    public boolean m_5818_(RecetteInfusion.Tube tube, Level level) {
        // An empty base stack means the tube holds its base as fluid. So an item recipe never
        // matches an empty stack, and a fluid recipe never looks at a non-empty one.
        boolean baseBonne = tube.base().m_41619_()
                ? baseHuile(tube.fluide())
                : baseObjet(tube.base());
        return baseBonne && aromate.test(tube.aromate());
    }

    @Override
    public ItemStack m_5874_(RecetteInfusion.Tube tube, RegistryAccess registres) {
        // Returns a copy so the caller can consume or change it, whereas the method below returns
        // the stored stack itself.
        return resultat.m_41777_();
    }

    @Override
    public boolean m_8004_(int largeur, int hauteur) {
        // Any grid size is accepted.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registres) {
        return resultat;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // A fluid base has no ingredient, so a fluid recipe lists only the aromatic.
        NonNullList<Ingredient> liste = NonNullList.m_122779_();
        base.ifPresent(liste::add);
        liste.add(aromate);
        return liste;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Infuseur.SERIALISEUR.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Infuseur.TYPE.get();
    }

    /** L'identifiant d'un fluide dans le registre */
    public static ResourceLocation idDe(Fluid fluide) {
        // Returns the fluid's id from the fluid registry.
        return BuiltInRegistries.f_257020_.m_7981_(fluide);
    }

    /** Ce qu'un tube donne à la recette : une base en objet (ou, à défaut, le fluide) et un aromate. */
    public record Tube(ItemStack base, Fluid fluide, ItemStack aromate) implements RecipeInput {

        @Override
        public ItemStack m_8020_(int place) {
            // Any index other than 0 yields the aromatic. Size reports 2 because the fluid is
            // carried outside these indexed places.
            return place == 0 ? base : aromate;
        }

        @Override
        public int size() {
            return 2;
        }
    }

    /** Le sérialiseur des infusions, appuyé sur CODEC et STREAM_CODEC. */
    public static final class Serialiseur implements SerialiseurRecette<RecetteInfusion> {

        @Override
        public MapCodec<RecetteInfusion> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<FriendlyByteBuf, RecetteInfusion> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
