package net.minecraft.world.item;
// Stand-in of Minecraft 1.20.1 (Item): only the members this mod calls.

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item {
    /** BY_BLOCK: the item of each block, filled by BlockItem. */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    private final Item craftingRemainingItem;
    private String descriptionId;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    /** byBlock */
    public static Item m_41439_(Block block) {
        return f_41373_.getOrDefault(block, Items.f_41852_);
    }

    /** asItem */
    public Item m_5456_() {
        return this;
    }

    /** use: right click in the air. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Every item passes here because food is not modelled. In the game, an edible item instead
        // starts being eaten, or fails when the player can't eat.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** useOn: right click on a block. */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** getDescriptionId */
    public String m_5524_() {
        if (descriptionId == null) {
            ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
            // An item without an id gives item.unregistered here. The game's item registry instead
            // falls back to its default key, air, which gives item.minecraft.air.
            descriptionId = id == null ? "item.unregistered"
                    : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    /** getDescriptionId(ItemStack) */
    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    /** getName: the stack's displayed name. */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5671_(stack));
    }

    /** isBarVisible */
    public boolean m_142522_(ItemStack stack) {
        return stack.m_41768_();
    }

    /** getBarWidth */
    public int m_142158_(ItemStack stack) {
        return Math.round(13.0F - stack.m_41773_() * 13.0F / maxDamage);
    }

    /** getBarColor */
    public int m_142159_(ItemStack stack) {
        float left = Math.max(0.0F, (maxDamage - (float) stack.m_41773_()) / maxDamage);
        return Mth.m_14169_(left / 3.0F, 1.0F, 1.0F);
    }

    /** getMaxStackSize */
    public int m_41459_() {
        return maxStackSize;
    }

    /** getMaxDamage */
    public int m_41462_() {
        return maxDamage;
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        return id == null ? super.toString() : id.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Item craftingRemainingItem;

        /** stacksTo */
        public Properties m_41487_(int size) {
            if (maxDamage > 0) {
                throw new IllegalStateException("Unable to have damage AND stack.");
            }
            this.maxStackSize = size;
            return this;
        }

        /** durability: a damageable item stacks by one. */
        public Properties m_41503_(int durability) {
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }

        /** craftRemainder */
        public Properties m_41495_(Item remainder) {
            this.craftingRemainingItem = remainder;
            return this;
        }
    }
}
