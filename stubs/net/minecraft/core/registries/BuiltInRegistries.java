package net.minecraft.core.registries;
// Stand-in of Minecraft 1.20.1 (BuiltInRegistries): only the members this mod calls.
import net.minecraft.core.MappedRegistry;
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

public class BuiltInRegistries {
    /** REGISTRY: every registry by its key's location, in the order RegisterEvent is posted. */
    public static final MappedRegistry<Registry<?>> f_257047_ =
            new MappedRegistry<>(ResourceKey.m_135788_(new ResourceLocation("minecraft", "root")));
    /** SOUND_EVENT */
    public static final Registry<SoundEvent> f_256894_ = standin$create(Registries.f_256840_);
    /** FLUID */
    public static final Registry<Fluid> f_257020_ = standin$create(Registries.f_256808_);
    /** BLOCK */
    public static final Registry<Block> f_256975_ = standin$create(Registries.f_256747_);
    /** ITEM */
    public static final Registry<Item> f_257033_ = standin$create(Registries.f_256913_);
    /** BLOCK_ENTITY_TYPE */
    public static final Registry<BlockEntityType<?>> f_257049_ = standin$create(Registries.f_256922_);
    /** MENU */
    public static final Registry<MenuType<?>> f_256818_ = standin$create(Registries.f_256798_);
    /** RECIPE_TYPE */
    public static final Registry<RecipeType<?>> f_256990_ = standin$create(Registries.f_256954_);
    /** RECIPE_SERIALIZER */
    public static final Registry<RecipeSerializer<?>> f_256769_ = standin$create(Registries.f_256764_);
    /** CREATIVE_MODE_TAB */
    public static final Registry<CreativeModeTab> f_279662_ = standin$create(Registries.f_279569_);

    /** Creates a registry and lists it in REGISTRY (Forge's own registries use it too). */
    public static <T> MappedRegistry<T> standin$create(ResourceKey<? extends Registry<T>> key) {
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        f_257047_.standin$add(key.m_135782_(), registry);
        return registry;
    }
}
