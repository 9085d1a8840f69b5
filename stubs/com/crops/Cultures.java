package com.crops;
// Stand-in of the mod morefood_crops (Cultures, and its mod entry point): only the members this mod calls.

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

@Mod(Cultures.MODID)
public final class Cultures {
    public static final String MODID = "morefood_crops";

    private static Item olive;
    public static final Supplier<Item> OLIVE = () -> {
        if (olive == null) throw new IllegalStateException("OLIVE is not registered (is its mod loaded?)");
        return olive;
    };

    public Cultures() {
        enregistrer(FMLJavaModLoadingContext.get().getModEventBus());
    }

    public static void enregistrer(IEventBus bus) {
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, e -> {
            if (!e.getRegistryKey().equals(Registries.f_256913_)) return;
            e.register(Registries.f_256913_, new ResourceLocation(MODID, "olive"), () -> olive = new Item(new Item.Properties()));
            Potager.enregistrer(e);
            // the crops that only data names (their c:crops/* tags): by id
            for (String nom : new String[] {"pistache", "noisette", "cacahuete", "noix_de_coco", "fraise", "framboise",
                    "cerise", "peche", "kiwi", "grenade", "orange", "citron"}) {
                e.register(Registries.f_256913_, new ResourceLocation(MODID, nom), () -> new Item(new Item.Properties()));
            }
        });
    }
}
