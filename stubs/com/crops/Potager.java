package com.crops;
// Stand-in of the mod morefood_crops (Potager): only the members this mod calls.

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegisterEvent;

public final class Potager {
    private static Item grainesDeTournesol;
    public static final Supplier<Item> GRAINES_DE_TOURNESOL = () -> {
        if (grainesDeTournesol == null) throw new IllegalStateException("GRAINES_DE_TOURNESOL is not registered (is its mod loaded?)");
        return grainesDeTournesol;
    };

    private Potager() {}

    /** Called by {@link Cultures} during the item registration. */
    static void enregistrer(RegisterEvent e) {
        e.register(Registries.f_256913_, new ResourceLocation(Cultures.MODID, "graines_de_tournesol"),
                () -> grainesDeTournesol = new Item(new Item.Properties()));
        for (String aromate : new String[]{"basilic", "piment", "menthe", "vanille"}) {
            e.register(Registries.f_256913_, new ResourceLocation(Cultures.MODID, aromate), () -> new Item(new Item.Properties()));
        }
    }
}
