package com.morefood.cuisine.baratte;
// Stand-in of the cooking mod morefood_cuisine (Baratte, and its mod entry point): only the members this mod calls.

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

@Mod(Baratte.MODID)
public final class Baratte {
    public static final String MODID = "morefood_cuisine";

    private static Item beurre;
    public static final Supplier<Item> BEURRE = () -> {
        if (beurre == null) throw new IllegalStateException("BEURRE is not registered (is its mod loaded?)");
        return beurre;
    };

    public Baratte() {
        enregistrer(FMLJavaModLoadingContext.get().getModEventBus());
    }

    public static void enregistrer(IEventBus bus) {
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, e ->
                e.register(Registries.f_256913_, new ResourceLocation(MODID, "beurre"), () -> beurre = new Item(new Item.Properties())));
    }
}
