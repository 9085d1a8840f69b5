package net.minecraft.world.item;
// Stand-in of Minecraft 1.20.1 (BucketItem, with Forge's fluid supplier): only the members this mod calls.

import java.util.function.Supplier;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluidSupplier = fluid;
    }

    public BucketItem(Fluid fluid, Item.Properties properties) {
        this(() -> fluid, properties);
    }

    /** Forge's getFluid: the fluid this bucket holds (EMPTY for the empty bucket). */
    public Fluid getFluid() {
        return fluidSupplier.get();
    }
}
