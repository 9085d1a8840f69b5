package net.minecraft.core.registries;
// Stand-in of Minecraft 1.20.1 (Registries): only the members this mod calls.
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public class Registries {
    /** BLOCK */
    public static final ResourceKey<Registry<Block>> f_256747_ = key("block");
    /** ITEM */
    public static final ResourceKey<Registry<Item>> f_256913_ = key("item");
    /** FLUID */
    public static final ResourceKey<Registry<Fluid>> f_256808_ = key("fluid");
    /** BLOCK_ENTITY_TYPE */
    public static final ResourceKey<Registry<BlockEntityType<?>>> f_256922_ = key("block_entity_type");
    /** MENU */
    public static final ResourceKey<Registry<MenuType<?>>> f_256798_ = key("menu");
    /** RECIPE_SERIALIZER */
    public static final ResourceKey<Registry<RecipeSerializer<?>>> f_256764_ = key("recipe_serializer");
    /** RECIPE_TYPE */
    public static final ResourceKey<Registry<RecipeType<?>>> f_256954_ = key("recipe_type");
    /** CREATIVE_MODE_TAB */
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = key("creative_mode_tab");
    /** SOUND_EVENT */
    public static final ResourceKey<Registry<SoundEvent>> f_256840_ = key("sound_event");

    private static <T> ResourceKey<Registry<T>> key(String name) {
        return ResourceKey.m_135788_(new ResourceLocation("minecraft", name));
    }
}
