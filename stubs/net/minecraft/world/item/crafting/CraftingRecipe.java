package net.minecraft.world.item.crafting;
// Stand-in of Minecraft 1.20.1 (CraftingRecipe): only the members this mod calls.

import net.minecraft.world.inventory.CraftingContainer;

public interface CraftingRecipe extends Recipe<CraftingContainer> {
    @Override
    default RecipeType<?> m_6671_() {
        return RecipeType.f_44107_;
    }
}
