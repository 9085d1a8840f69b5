/*
 * Builds one pressable oil by queuing five registrations: a fluid type, a source fluid, a flowing
 * fluid, a liquid block and a bucket item. Each registration is a supplier that its deferred
 * register runs later, so the constructor only stores holders. The two fluid suppliers call
 * proprietes(), which links all five holders. The block and bucket suppliers read the source
 * holder, so each entry resolves only once the registers fire.
 */
package com.seltevio.presse;

import com.seltevio.Extract;
import com.seltevio.fluid.ModFluids;
import com.morecubic.port1201.DeferredBlock;
import com.morecubic.port1201.DeferredHolder;
import com.morecubic.port1201.DeferredItem;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;

/**
 * Une huile pressable : son genre de fluide, sa source, son fluide qui coule,
 * son bloc et son seau. Chaque huile a ses propres réglages.
 */
public final class Huile {

    public final String nom;
    public final DeferredHolder<FluidType, FluidType> genre;
    public final DeferredHolder<Fluid, ForgeFlowingFluid.Source> source;
    public final DeferredHolder<Fluid, ForgeFlowingFluid.Flowing> quiCoule;
    public final DeferredBlock<LiquidBlock> bloc;
    public final DeferredItem<BucketItem> seau;
    /**
     * Kept only for proprietes(), which runs after the constructor has returned.
     */
    private final int lenteur;

    Huile(String nom, String seau, int densite, int viscosite, MapColor couleur,
          int lenteurFluide) {
        this.nom = nom;
        this.lenteur = lenteurFluide;
        // Description id of the fluid type, built from nom: "huile_d_olive" gives
        // block.morefood_extract.huile_d_olive.
        String traduction = "block.morefood_extract." + nom;

        this.genre = ModFluids.FLUID_TYPES.register(nom, () -> new FluidType(
                FluidType.Properties.create()
                        .descriptionId(traduction)
                        .density(densite)
                        .viscosity(viscosite)
                        .temperature(300)
                        .canSwim(true)
                        .canDrown(true)
                        .canExtinguish(false)
                        .sound(SoundActions.BUCKET_FILL, SoundEvents.f_11781_)
                        .sound(SoundActions.BUCKET_EMPTY, SoundEvents.f_11778_)
        ));

        this.source = ModFluids.FLUIDS.register(nom,
                () -> new ForgeFlowingFluid.Source(proprietes()));
        // The flowing fluid gets its own id, nom plus "_qui_coule", and each fluid supplier builds
        // a fresh Properties object.
        this.quiCoule = ModFluids.FLUIDS.register(nom + "_qui_coule",
                () -> new ForgeFlowingFluid.Flowing(proprietes()));

        this.bloc = Extract.BLOCKS.register(nom, () -> new LiquidBlock(source.get(),
                BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)
                        .m_284180_(couleur)
                        .m_278788_()
                        .m_278166_(PushReaction.DESTROY)
                        .m_222994_()));

        // Here seau is the String parameter, used as the item id; it shadows the field of the same
        // name, which only receives the holder.
        this.seau = Extract.ITEMS.register(seau, () -> new BucketItem(source.get(),
                new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    }

    /**
     * Links the type, both fluids, the block and the bucket by reading the fields, so it must only
     * run from the suppliers, after every field is set.
     */
    private ForgeFlowingFluid.Properties proprietes() {
        return new ForgeFlowingFluid.Properties(genre, source, quiCoule)
                .block(bloc).bucket(seau)
                .tickRate(lenteur)       // ticks entre deux pas
                .slopeFindDistance(3)
                .levelDecreasePerBlock(2);
    }
}
