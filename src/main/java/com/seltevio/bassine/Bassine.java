/*
 * Registers the jam basin's recipe type and serializer, its heating tag, block, block item, block
 * entity type and ten jar items as static entries created when the class loads. GENRE joins the
 * recipe type and serializer through method references, so neither is resolved until the
 * registries fill them. enregistrer must be called with the mod bus to attach the recipe-type
 * register and the capability listener.
 */
package com.seltevio.bassine;

import com.seltevio.Extract;
import com.seltevio.machine.RecettePortions;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.DeferredBlock;
import com.morecubic.port1201.DeferredHolder;
import com.morecubic.port1201.DeferredItem;
import com.morecubic.port1201.DeferredRegister;
import com.morecubic.port1201.RegisterCapabilitiesEvent;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * La bassine à confiture : type et sérialiseur de recette, bloc, objet, entité de
 * bloc et pots produits.
 */
public final class Bassine {

    /**
     * Recipe types get their own register in the morefood_extract namespace, and enregistrer
     * attaches only this register to the bus.
     */
    private static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(Registries.f_256954_, "morefood_extract");

    /** Le type de recette de la bassine. */
    public static final DeferredHolder<RecipeType<?>, RecipeType<RecettePortions>> TYPE =
            TYPES.register("bassine", () -> RecipeType.simple(new ResourceLocation("morefood_extract", "bassine")));
    /** Le genre ({@link RecettePortions.Genre}) partagé par la cuve et le sérialiseur. */
    public static final RecettePortions.Genre GENRE =
            new RecettePortions.Genre(TYPE::get, Bassine::serialiseur);
    /**
     * The supplier runs only when the registry fills its entries, and by then GENRE, declared
     * above, is already set; the serializer and the recipe type each reach the other through
     * GENRE.
     */
    public static final DeferredHolder<
                    RecipeSerializer<?>, RecipeSerializer<RecettePortions>> SERIALISEUR =
            Extract.RECIPE_SERIALIZERS.register(
                    "bassine", () -> new RecettePortions.Serialiseur(GENRE));

    /** Les blocs qui chauffent la bassine quand ils sont placés dessous. */
    public static final TagKey<Block> CHAUFFE_LA_BASSINE = TagKey.m_203882_(
            Registries.f_256747_, new ResourceLocation("morefood_extract", "chauffe_la_bassine"));

    public static final DeferredBlock<BassineBlock> BASSINE = Extract.BLOCKS.register(
            "bassine_a_confiture",
            () -> new BassineBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283750_)
                    .m_60978_(3.0F)
                    .m_60918_(SoundType.f_154663_)
                    .m_60999_()
                    .m_60955_()));

    public static final DeferredItem<BlockItem> BASSINE_OBJET =
            Extract.ITEMS.registerSimpleBlockItem("bassine_a_confiture", BASSINE);

    /**
     * BASSINE.get() is called inside the supplier, so the block must already be registered when
     * block entity types are filled; this type accepts only that one block.
     */
    public static final DeferredHolder<
                    BlockEntityType<?>, BlockEntityType<BassineBlockEntity>> BASSINE_BE =
            Extract.BLOCK_ENTITIES.register("bassine_a_confiture", () ->
                    BlockEntityType.Builder.m_155273_(BassineBlockEntity::new, BASSINE.get())
                            .m_58966_(null));

    /** Les pots de confiture, gelée et marmelade ; le flacon vide est rendu. */
    public static final List<DeferredItem<Item>> POTS = List.of(
            pot("confiture_de_fraise"),
            pot("confiture_de_framboise"),
            pot("confiture_de_cerise"),
            pot("confiture_de_peche"),
            pot("confiture_de_kiwi"),
            pot("confiture_de_baies"),
            pot("gelee_de_pomme"),
            pot("gelee_de_grenade"),
            pot("marmelade_d_orange"),
            pot("marmelade_de_citron"));

    private Bassine() {}

    /**
     * Lets GENRE fetch the serializer lazily, because SERIALISEUR itself needs GENRE to be built.
     */
    private static RecipeSerializer<RecettePortions> serialiseur() {
        return SERIALISEUR.get();
    }

    /**
     * Each call registers one jar item at once on Extract.ITEMS under the given name, while the
     * supplier builds the item later with the remainder item and the value 16 in its properties.
     */
    private static DeferredItem<Item> pot(String nom) {
        return Extract.ITEMS.register(nom,
                () -> new Item(new Item.Properties()
                        .m_41495_(Items.f_42590_)
                        .m_41487_(16)));
    }

    /**
     * Only the recipe-type register is attached here; the block, item, block entity and serializer
     * entries sit on Extract's registers.
     */
    public static void enregistrer(IEventBus bus) {
        TYPES.register(bus);
        bus.addListener(Bassine::brancherCapacites);
    }

    /**
     * Gives every basin entity the energy store from courant() and the item handler from
     * automate(); the face is ignored, so each side returns the same handler.
     */
    private static void brancherCapacites(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, BASSINE_BE.get(),
                (be, face) -> be.courant());
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, BASSINE_BE.get(),
                (be, face) -> be.automate());
    }
}
