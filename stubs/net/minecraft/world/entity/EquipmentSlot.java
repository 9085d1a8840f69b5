package net.minecraft.world.entity;

// Stand-in of Minecraft 1.20.1 (EquipmentSlot): only the members this mod calls.
public enum EquipmentSlot {
    MAINHAND,
    OFFHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD
}
