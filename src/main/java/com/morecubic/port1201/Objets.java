package com.morecubic.port1201;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Les aides de la 1.21 sur les objets, les mains et le NBT. */
public final class Objets {

    private Objets() {}

    public static EquipmentSlot getSlotForHand(InteractionHand main) {
        return main == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    /** Use la pile ; si elle casse, l'entité le montre sur la place donnée. */
    public static void hurtAndBreak(ItemStack pile, int degats, LivingEntity entite, EquipmentSlot place) {
        pile.m_41622_(degats, entite, e -> e.m_21166_(place));
    }

    /** Une position écrite par {@code NbtUtils.writeBlockPos}, si la clé est là. */
    public static Optional<BlockPos> lirePos(CompoundTag tag, String cle) {
        return tag.m_128441_(cle) ? Optional.of(NbtUtils.m_129239_(tag.m_128469_(cle))) : Optional.empty();
    }
}
