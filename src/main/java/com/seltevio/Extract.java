/*
 * Mod entry point. Static fields declare deferred registers keyed by MODID, plus entries for the
 * freezer multiblock, its part block, the ice cell, the whisk, the compressor, the book and the
 * single creative tab. Class initialisation only builds holders: the suppliers run later, when the
 * registers attached in the constructor fire on the mod event bus. The constructor wires in the
 * sibling modules, the fluids, the mod's own registers, the capability and payload listeners and
 * the server config. On a physical client it then creates ExtractClient by reflection.
 */
package com.seltevio;

import com.seltevio.bassine.Bassine;
import com.seltevio.block.FreezerBlock;
import com.seltevio.block.FreezerPartBlock;
import com.seltevio.block.entity.FreezerBlockEntity;
import com.seltevio.block.entity.FreezerPartBlockEntity;
import com.seltevio.fluid.ModFluids;
import com.seltevio.infuseur.Infuseur;
import com.seltevio.item.IceCellItem;
import com.seltevio.item.WhiskItem;
import com.seltevio.livre.LivreItem;
import com.seltevio.menu.FreezerMenu;
import com.seltevio.meules.Meules;
import com.seltevio.migration.AnciensIdentifiants;
import com.seltevio.network.ModPayloads;
import com.seltevio.presse.Presse;
import com.seltevio.registry.ModDataComponents;
import com.seltevio.registry.ModSounds;
import com.mojang.logging.LogUtils;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.DeferredBlock;
import com.morecubic.port1201.DeferredHolder;
import com.morecubic.port1201.DeferredItem;
import com.morecubic.port1201.DeferredRegister;
import com.morecubic.port1201.Port;
import com.morecubic.port1201.RegisterCapabilitiesEvent;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(Extract.MODID)
public class Extract {
    /**
     * Namespace of every register here, of the tab title key "itemGroup.morefood_extract" and of
     * the book item.
     */
    public static final String MODID = "morefood_extract";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Entries added by the static fields below are only registered once these registers are
     * attached to the mod bus in the constructor.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.f_256922_, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.f_256798_, MODID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(Registries.f_256764_, MODID);

    /** Cellule de glace (pile de 1). */
    public static final DeferredItem<IceCellItem> ICE_CELL =
            ITEMS.register("ice_cell", () -> new IceCellItem(new Item.Properties().m_41487_(1)));

    /** Fouet. */
    public static final DeferredItem<WhiskItem> WHISK =
            ITEMS.register("whisk", () -> new WhiskItem(new Item.Properties().m_41503_(256)));
    /** Compresseur frigorifique (item simple). */
    public static final DeferredItem<Item> COMPRESSEUR_FRIGORIFIQUE =
            ITEMS.registerSimpleItem("compresseur_frigorifique");
    /** Congélateur (multibloc). */
    public static final DeferredBlock<FreezerBlock> FREEZER = BLOCKS.register("freezer",
            () -> new FreezerBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283811_).m_60978_(3.0f).m_60955_()));
    /**
     * Shares the id "freezer" with its block; FREEZER is passed as a holder rather than resolved,
     * since the block does not exist yet during class initialisation.
     */
    public static final DeferredItem<BlockItem> FREEZER_ITEM = ITEMS.registerSimpleBlockItem("freezer", FREEZER);
    /**
     * FREEZER.get() sits inside the supplier so it runs only at registration time, after the block
     * exists; this type is bound to the controller block alone.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FreezerBlockEntity>> FREEZER_BE =
            BLOCK_ENTITIES.register("freezer", () -> BlockEntityType.Builder.m_155273_(
                    FreezerBlockEntity::new, FREEZER.get()).m_58966_(null));
    /**
     * IForgeMenuType.create lets FreezerMenu::new receive, on the client, the extra data buffer
     * the server writes when it opens the menu.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<FreezerMenu>> FREEZER_MENU =
            MENUS.register("freezer", () -> IForgeMenuType.create(FreezerMenu::new));
    /** Élément du congélateur multibloc, relié à un contrôleur. */
    public static final DeferredBlock<FreezerPartBlock> FREEZER_PART = BLOCKS.register("freezer_part",
            () -> new FreezerPartBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283811_).m_60978_(3.0f).m_60955_().m_222994_()));
    /**
     * Bound only to FREEZER_PART, so part blocks carry their own block entity, distinct from the
     * controller's FREEZER_BE.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FreezerPartBlockEntity>> FREEZER_PART_BE =
            BLOCK_ENTITIES.register("freezer_part", () -> BlockEntityType.Builder.m_155273_(
                    FreezerPartBlockEntity::new, FREEZER_PART.get()).m_58966_(null));

    /**
     * registerItem hands the factory the Properties p; the book also receives MODID.
     */
    public static final DeferredItem<LivreItem> LIVRE =
            ITEMS.registerItem("livre", p -> new LivreItem(p, MODID));

    /** Onglet créatif unique du mod. */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB = CREATIVE_MODE_TABS.register("main", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup." + MODID))
            .withTabsBefore(CreativeModeTabs.f_256731_)
            .m_257737_(() -> new ItemStack(Presse.PRESSE_OBJET.get()))
            .m_257501_((parameters, output) -> {
                // Items go to output in this sequence: this mod's own items first, then each
                // module's machine item followed by the entries of its lists; an empty list
                // contributes nothing.
                output.m_246326_(LIVRE.get());
                output.m_246326_(COMPRESSEUR_FRIGORIFIQUE.get());
                output.m_246326_(WHISK.get());
                output.m_246326_(FREEZER_ITEM.get());
                output.m_246326_(ICE_CELL.get());
                output.m_246326_(Presse.PRESSE_OBJET.get());
                // Each Presse.HUILES entry contributes its seau item, not the entry itself.
                for (var h : Presse.HUILES) {
                    output.m_246326_(h.seau.get());
                }
                output.m_246326_(Meules.BROYEUR_OBJET.get());
                for (var p : Meules.POTS) {
                    output.m_246326_(p.get());
                }
                output.m_246326_(Bassine.BASSINE_OBJET.get());
                for (var p : Bassine.POTS) {
                    output.m_246326_(p.get());
                }
                output.m_246326_(Infuseur.INFUSEUR_OBJET.get());
                for (var o : Infuseur.FLACONS) {
                    output.m_246326_(o.get());
                }
                for (var o : Infuseur.BEURRES) {
                    output.m_246326_(o.get());
                }
            }).m_257652_());

    public Extract() {
        // Mod-specific bus to which every register, listener and module hook below is attached.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().getActiveContainer();

        // Classes à amorcer uniquement côté client.
        Port.init(modEventBus,
                new String[][]{{"com.seltevio.ExtractClient", "CLIENT"},
                {"com.seltevio.bassine.client.BassineClient", "CLIENT"},
                {"com.seltevio.infuseur.client.InfuseurClient", "CLIENT"},
                {"com.seltevio.livre.LivreEssai", "CLIENT"},
                {"com.seltevio.meules.client.MeulesClient", "CLIENT"},
                {"com.seltevio.presse.client.EssaiPresseDev", "CLIENT"},
                {"com.seltevio.presse.client.PresseClient", "CLIENT"}});

        // Each module attaches its own content to the same bus, ahead of the mod's own registers;
        // the creative tab depends on these calls staying in place.
        Presse.enregistrer(modEventBus);
        Meules.enregistrer(modEventBus);
        Bassine.enregistrer(modEventBus);
        Infuseur.enregistrer(modEventBus);
        ModFluids.register(modEventBus);
        AnciensIdentifiants.enregistrer(modEventBus);

        // Without this attachment the static holders above are never filled, and any get() on them
        // fails.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        MENUS.register(modEventBus);
        RECIPE_SERIALIZERS.register(modEventBus);
        ModDataComponents.COMPONENTS.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);

        // registerCapabilities calls FREEZER_BE.get() and FREEZER_PART_BE.get(), so it relies on
        // those block entity types being registered before its event fires.
        modEventBus.addListener(this::registerCapabilities);
        modEventBus.addListener(ModPayloads::register);

        // Registered as a SERVER config, so its values belong to the world rather than to the
        // client.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Config.SPEC);

        // Côté client : instancie ExtractClient par réflexion.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            try {
                // Naming the class by string keeps a dedicated server from loading it; its
                // no-argument constructor runs once here, during mod construction.
                Class.forName("com.seltevio.ExtractClient").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Any reflective failure (a missing class, no no-argument constructor, or an
                // exception thrown by the constructor) is rethrown unchecked and aborts mod
                // construction.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The controller serves energy, item and fluid handlers from its own block entity on every
     * side, since side is ignored. A part serves the same three by forwarding to its controller.
     * It returns null, meaning no capability, while no controller is linked, so an unlinked part
     * exposes nothing.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, FREEZER_BE.get(),
                (be, side) -> be.getEnergyStorage());
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, FREEZER_BE.get(),
                (be, side) -> be.getItemHandler());
        // The controller is looked up on each query, so a part linked later starts exposing that
        // controller's storage without re-registration.
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, FREEZER_PART_BE.get(),
                (be, side) -> be.getController() != null ? be.getController().getEnergyStorage() : null);
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, FREEZER_PART_BE.get(),
                (be, side) -> be.getController() != null ? be.getController().getItemHandler() : null);
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, FREEZER_BE.get(),
                (be, side) -> be.getFluidHandler());
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, FREEZER_PART_BE.get(),
                (be, side) -> be.getController() != null ? be.getController().getFluidHandler() : null);
    }
}
