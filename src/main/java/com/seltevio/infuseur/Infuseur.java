/*
 * Declares the infusion machine's registrations: a recipe type on its own register, plus
 * serializer, block, block item, block entity type, menu and bottle and butter items on registers
 * held by Extract. enregistrer must be called with the event bus to attach TYPES and hook
 * capability registration. Extract's registers are not attached here. The capability hook exposes
 * the block entity's energy, oil input and automation handlers regardless of face.
 */
package com.seltevio.infuseur;

import com.seltevio.Extract;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.DeferredBlock;
import com.morecubic.port1201.DeferredHolder;
import com.morecubic.port1201.DeferredItem;
import com.morecubic.port1201.DeferredRegister;
import com.morecubic.port1201.RegisterCapabilitiesEvent;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;

public final class Infuseur {

    /**
     * Private and attached only in enregistrer; until then TYPE cannot resolve.
     */
    private static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(Registries.f_256954_, "morefood_extract");

    public static final DeferredHolder<RecipeType<?>, RecipeType<RecetteInfusion>> TYPE = TYPES
            .register("infusion", () -> RecipeType.simple(new ResourceLocation("morefood_extract", "infusion")));

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<RecetteInfusion>> SERIALISEUR =
            Extract.RECIPE_SERIALIZERS.register("infusion", RecetteInfusion.Serialiseur::new);

    public static final DeferredBlock<InfuseurBlock> INFUSEUR = Extract.BLOCKS.register("infuseur",
            () -> new InfuseurBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60978_(3.0F)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()
                    .m_60955_()));

    public static final DeferredItem<BlockItem> INFUSEUR_OBJET =
            Extract.ITEMS.registerSimpleBlockItem("infuseur", INFUSEUR);

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<InfuseurBlockEntity>> INFUSEUR_BE = Extract.BLOCK_ENTITIES
            .register("infuseur", () -> BlockEntityType.Builder.m_155273_(InfuseurBlockEntity::new, INFUSEUR.get()).m_58966_(null));

    public static final DeferredHolder<MenuType<?>, MenuType<InfuseurMenu>> MENU =
            Extract.MENUS.register("infuseur", () -> IForgeMenuType.create(InfuseurMenu::new));

    /**
     * Four bottles, each registered through flacon in list order when the class loads.
     */
    public static final List<DeferredItem<Item>> FLACONS = List.of(
            flacon("huile_au_basilic"),
            flacon("huile_pimentee"),
            flacon("huile_a_la_menthe"),
            flacon("huile_de_coco_vanillee"));

    public static final List<DeferredItem<Item>> BEURRES = List.of(
            Extract.ITEMS.registerSimpleItem("beurre_aux_herbes"),
            Extract.ITEMS.registerSimpleItem("beurre_pimente"),
            Extract.ITEMS.registerSimpleItem("beurre_vanille"));

    private Infuseur() {
    }

    private static DeferredItem<Item> flacon(String nom) {
        // All four bottles share the same properties; the supplier builds a fresh Item only when
        // registration runs.
        return Extract.ITEMS.register(nom,
                () -> new Item(new Item.Properties().m_41495_(Items.f_42590_).m_41487_(16)));
    }

    public static void enregistrer(IEventBus bus) {
        TYPES.register(bus);
        // Listener by method reference; the event type comes from brancherCapacites' parameter.
        bus.addListener(Infuseur::brancherCapacites);
    }

    private static void brancherCapacites(RegisterCapabilitiesEvent event) {
        // The face argument is ignored, so each capability returns the same handler on every side.
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, INFUSEUR_BE.get(),
                (blockEntity, face) -> blockEntity.courant());
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, INFUSEUR_BE.get(),
                (blockEntity, face) -> blockEntity.entreeDHuile());
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, INFUSEUR_BE.get(),
                (blockEntity, face) -> blockEntity.automate());
    }
}
