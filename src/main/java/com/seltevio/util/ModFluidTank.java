package com.seltevio.util;

import java.util.function.Predicate;

import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

/**
 * Un réservoir que les machines gardent en interne, qui prévient la machine
 * à chaque changement de contenu. Par défaut, il n'accepte que l'eau.
 */
public class ModFluidTank extends FluidTank {

    private final Runnable onChanged;

    /** Tank à eau, mis à jour via {@code onChanged}. */
    public ModFluidTank(int capacity, Runnable onChanged) {
        // By default the tank accepts water only.
        this(capacity, stack -> stack.getFluid() == Fluids.f_76193_, onChanged);
    }

    /** Variante avec un filtre de fluide personnalisable. */
    public ModFluidTank(int capacity, Predicate<FluidStack> validator, Runnable onChanged) {
        super(capacity, validator);
        this.onChanged = onChanged;
    }

    @Override
    protected void onContentsChanged() {
        // Every content change calls the machine's callback.
        onChanged.run();
    }

    /** Ajoute de l'eau sans passer par le filtre de remplissage. */
    public void addWater(int amount) {
        if (amount <= 0) return;
        // Clamped to free space. Example: with capacity 1000 and 900 held, addWater(300) adds 100.
        int toAdd = Math.min(amount, getSpace());
        if (toAdd <= 0) return;

        // A non-empty tank grows its current stack whatever its fluid, because the filter is
        // bypassed here.
        if (isEmpty()) {
            setFluid(new FluidStack(Fluids.f_76193_, toAdd));
            onContentsChanged();
        } else {
            // isEmpty() est faux donc fluid n'est pas vide
            fluid.grow(toAdd);
            onContentsChanged();
        }
    }

    /** Retire de l'eau du réservoir. */
    public void removeWater(int amount) {
        // The drain takes whatever fluid is in the tank.
        if (amount > 0 && !isEmpty()) {
            drain(amount, IFluidHandler.FluidAction.EXECUTE);
        }
    }
}
