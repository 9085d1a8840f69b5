/*
 * Registers everything the millstone grinder needs: its recipe type, its serializer, the block,
 * its block item, its block entity type, five paste pots, and the grinder's capabilities. GENRE
 * ties the recipe type to the serializer through method references, so neither is looked up until
 * it is needed. enregistrer must be given the event bus so that TYPES is registered and the
 * capability listener is added.
 */
package com.seltevio.meules;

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
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Le broyeur à meules : son type de recette, son sérialiseur, son bloc, son
 * entité, ses pots de pâte et ses capacités.
 */
public final class Meules {

    /**
     * Only this register is attached to the bus in enregistrer; every other entry here goes
     * through the shared registers in Extract.
     */
    private static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(Registries.f_256954_, "morefood_extract");

    public static final DeferredHolder<RecipeType<?>, RecipeType<RecettePortions>> TYPE =
            TYPES.register("meules", () -> RecipeType.simple(
                    new ResourceLocation("morefood_extract", "meules")));

    /**
     * Both arguments are method references, so TYPE and SERIALISEUR are only read when called,
     * after registration. This lets SERIALISEUR take GENRE when it is built without a circular
     * start-up failure.
     */
    public static final RecettePortions.Genre GENRE =
            new RecettePortions.Genre(TYPE::get, Meules::serialiseur);

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<RecettePortions>> SERIALISEUR =
            Extract.RECIPE_SERIALIZERS.register("meules", () -> new RecettePortions.Serialiseur(GENRE));

    public static final DeferredBlock<BroyeurBlock> BROYEUR =
            Extract.BLOCKS.register("broyeur_a_meules", () -> new BroyeurBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60978_(3.5f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()
                    .m_60955_()));

    public static final DeferredItem<BlockItem> BROYEUR_OBJET =
            Extract.ITEMS.registerSimpleBlockItem("broyeur_a_meules", BROYEUR);

    /**
     * BROYEUR.get() runs inside the supplier, so the block is looked up only when the type is
     * created. The null passed to m_58966_ means no data-fixer type is given.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BroyeurBlockEntity>> BROYEUR_BE =
            Extract.BLOCK_ENTITIES.register("broyeur_a_meules", () ->
                    BlockEntityType.Builder.m_155273_(BroyeurBlockEntity::new, BROYEUR.get()).m_58966_(null));

    /** Les pots de pâte. */
    public static final DeferredItem<Item> PATE_DE_PISTACHE = pot("pate_de_pistache");
    public static final DeferredItem<Item> PATE_DE_NOISETTE = pot("pate_de_noisette");
    public static final DeferredItem<Item> BEURRE_DE_CACAHUETE = pot("beurre_de_cacahuete");
    public static final DeferredItem<Item> PATE_DE_COCO = pot("pate_de_coco");
    public static final DeferredItem<Item> CHOCOLAT_DE_COUVERTURE = pot("chocolat_de_couverture");

    /**
     * List.of keeps this order and makes the list unmodifiable.
     */
    public static final List<DeferredItem<Item>> POTS = List.of(
            PATE_DE_PISTACHE,
            PATE_DE_NOISETTE,
            BEURRE_DE_CACAHUETE,
            PATE_DE_COCO,
            CHOCOLAT_DE_COUVERTURE);

    private Meules() {}

    private static RecipeSerializer<RecettePortions> serialiseur() {
        return SERIALISEUR.get();
    }

    /** Un pot de pâte : rend une bouteille vide, se pile par 16. */
    private static DeferredItem<Item> pot(String nom) {
        // m_41495_ sets the crafting remainder to the item in the doc comment above, and m_41487_
        // caps the stack at 16.
        return Extract.ITEMS.register(nom, () -> new Item(new Item.Properties()
                .m_41495_(Items.f_42590_)
                .m_41487_(16)));
    }

    public static void enregistrer(IEventBus bus) {
        TYPES.register(bus);

        // Capabilities are connected through this listener, not when the class is loaded.
        bus.addListener(Meules::brancherCapacites);
    }

    /** Expose l'énergie et l'automate du broyeur, sur toutes les faces. */
    private static void brancherCapacites(RegisterCapabilitiesEvent event) {
        // The face argument is ignored, so every side gets the same energy storage and item
        // handler from the block entity.
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, BROYEUR_BE.get(),
                (be, face) -> be.courant());
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, BROYEUR_BE.get(),
                (be, face) -> be.automate());
    }
}
