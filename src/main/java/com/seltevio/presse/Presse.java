/*
 * Declares the three oils and registers the press block, its item and its block entity type, all
 * under the id "presse_a_huile" in separate registers. enregistrer hooks brancherCapacites onto
 * the bus, so that when capabilities are collected the press entity exposes its energy store, its
 * seed input and its oil output. The holders are resolved inside suppliers, so the block entity
 * type is built only after the block exists.
 */
package com.seltevio.presse;

import com.seltevio.Extract;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.DeferredBlock;
import com.morecubic.port1201.DeferredHolder;
import com.morecubic.port1201.DeferredItem;
import com.morecubic.port1201.RegisterCapabilitiesEvent;

import java.util.List;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * La presse à huile, ses huiles, et le branchement de ses capacités
 * (énergie, entrée des graines, sortie d'huile).
 */
public final class Presse {

    /** Les huiles : nom du fluide, seau, densité, viscosité, couleur, lenteur. */
    public static final Huile TOURNESOL = new Huile("huile_de_tournesol",
            "seau_d_huile_de_tournesol", 920, 6000, MapColor.f_283757_, 15);
    /**
     * Viscosity and tick rate rise from sunflower to coconut: 6000/15, 8000/18, 9000/20.
     */
    public static final Huile OLIVE = new Huile("huile_d_olive",
            "seau_d_huile_d_olive", 915, 8000, MapColor.f_283916_, 18);
    public static final Huile COCO = new Huile("huile_de_coco",
            "seau_d_huile_de_coco", 925, 9000, MapColor.f_283811_, 20);

    /**
     * Immutable list, in declaration order.
     */
    public static final List<Huile> HUILES = List.of(TOURNESOL, OLIVE, COCO);

    public static final DeferredBlock<PresseBlock> PRESSE = Extract.BLOCKS.register("presse_a_huile",
            () -> new PresseBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(3.0F)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));
    public static final DeferredItem<BlockItem> PRESSE_OBJET = Extract.ITEMS
            .registerSimpleBlockItem("presse_a_huile", PRESSE);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PresseBlockEntity>> PRESSE_BE =
            Extract.BLOCK_ENTITIES.register("presse_a_huile",
                    () -> BlockEntityType.Builder
                            .m_155273_(PresseBlockEntity::new, PRESSE.get())
                            .m_58966_(null));

    private Presse() {}

    /**
     * The bus must be given before capabilities are collected, or the press exposes none.
     */
    public static void enregistrer(IEventBus bus) {
        bus.addListener(Presse::brancherCapacites);
    }

    /**
     * The face argument is ignored: every side, and a null face, get the same handler.
     */
    private static void brancherCapacites(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, PRESSE_BE.get(),
                (be, face) -> be.courant());
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, PRESSE_BE.get(),
                (be, face) -> be.entreeDesGraines());
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, PRESSE_BE.get(),
                (be, face) -> be.sortieDHuile());
    }
}
