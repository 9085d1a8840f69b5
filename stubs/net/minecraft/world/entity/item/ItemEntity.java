package net.minecraft.world.entity.item;
// Stand-in of Minecraft 1.20.1 (ItemEntity): only the members this mod calls.

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level);
        m_6034_(x, y, z);
        this.item = stack;
    }

    /** getItem */
    public ItemStack m_32055_() {
        return item;
    }

    /** setPickUpDelay */
    public void m_32010_(int ticks) {
        // The delay is only stored here. Minecraft counts it down each tick before the item may be
        // picked up.
        this.pickupDelay = ticks;
    }

    @Override
    public String toString() {
        return "ItemEntity[" + item + " at " + m_20185_() + ", " + m_20186_() + ", " + m_20189_() + "]";
    }
}
