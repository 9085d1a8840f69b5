package net.minecraft.world.item.crafting;
// Stand-in of Minecraft 1.20.1 (RecipeType, with Forge's simple): only the members this mod calls.

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    /** CRAFTING */
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting");

    /** register: a minecraft: type, put in the recipe type registry. */
    static <T extends Recipe<?>> RecipeType<T> m_44119_(String name) {
        // toString gives minecraft:crafting here; vanilla's gives the bare crafting.
        RecipeType<T> type = simple(new ResourceLocation("minecraft", name));
        return Registry.m_122965_(BuiltInRegistries.f_256990_, new ResourceLocation("minecraft", name), type);
    }

    /** Forge's simple: a type named by its id (registered by the caller). */
    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation name) {
        String id = name.toString();
        return new RecipeType<T>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
