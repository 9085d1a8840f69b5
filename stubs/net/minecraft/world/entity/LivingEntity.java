/*
 * Hands map onto equipment slots; broadcastBreakEvent is empty here, while Minecraft's sends the
 * level an entity event.
 */
package net.minecraft.world.entity;
// Stand-in of Minecraft 1.20.1 (LivingEntity): only the members this mod calls.

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level) {
        super(level);
    }

    /** getItemBySlot */
    public abstract ItemStack m_6844_(EquipmentSlot slot);

    /** setItemSlot */
    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    /** broadcastBreakEvent: the break animation, nothing here. */
    public void m_21166_(EquipmentSlot slot) {
    }
}
