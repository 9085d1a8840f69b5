/*
 * Registers a few vanilla items by minecraft: id as the class loads; milk bucket and redstone are
 * plain items here, unlike Minecraft, where they have their own item classes, and redstone block
 * is not a block item.
 */
package net.minecraft.world.item;
// Stand-in of Minecraft 1.20.1 (Items): only the members this mod calls.
// Loading this class registers each item under its minecraft: id in BuiltInRegistries.f_257033_.

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public class Items {
    /** AIR */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** ICE */
    public static final Item f_41980_ = register("ice", new BlockItem(Blocks.f_50126_, new Item.Properties()));
    /** REDSTONE_BLOCK */
    public static final Item f_42153_ = register("redstone_block", new Item(new Item.Properties()));
    /** BUCKET */
    public static final Item f_42446_ = register("bucket",
            new BucketItem(() -> Fluids.f_76191_, new Item.Properties().m_41487_(16)));
    /** WATER_BUCKET */
    public static final Item f_42447_ = register("water_bucket",
            new BucketItem(() -> Fluids.f_76193_, new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    /** LAVA_BUCKET */
    public static final Item f_42448_ = register("lava_bucket",
            new BucketItem(() -> Fluids.f_76195_, new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    /** REDSTONE */
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    /** MILK_BUCKET */
    public static final Item f_42455_ = register("milk_bucket",
            new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    /** BOOK */
    public static final Item f_42517_ = register("book", new Item(new Item.Properties()));
    /** GLASS_BOTTLE */
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));

    static {
        // items that only data names (recipes), by id
        for (String name : new String[] {"apple", "cocoa_beans", "sugar", "sweet_berries",
                "iron_ingot", "stick", "stone"}) register(name, new Item(new Item.Properties()));
    }

    private Items() {
    }

    private static Item register(String name, Item item) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("minecraft", name), item);
    }
}
