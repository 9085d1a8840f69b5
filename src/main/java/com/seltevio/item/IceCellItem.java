package com.seltevio.item;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Une cellule de glace : son nom affiche les minutes restantes et sa barre montre la charge
 * restante.
 */
public class IceCellItem extends Item {
    public IceCellItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Integer division rounds down: 72000 ticks shows 60 minutes, and anything under 1200
        // ticks shows 0.
        int minutes = IceCells.remaining(stack) / 20 / 60;
        return Component.m_237110_("item.morefood_extract.ice_cell.remaining", super.m_7626_(stack), minutes);
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar appears only once the cell has lost at least one tick, so a fresh cell shows
        // none.
        return IceCells.remaining(stack) < IceCells.LIFETIME_TICKS;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Scaled to 0–13 segments; for example, 36000 of 72000 ticks gives round(6.5) = 7.
        return Math.round(13.0F * IceCells.remaining(stack) / IceCells.LIFETIME_TICKS);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        // Teinte passant du bleu ciel (neuve) au rouge (fondue).
        float f = IceCells.remaining(stack) / (float) IceCells.LIFETIME_TICKS;
        // The hue is proportional to the charge left: 0.55 when full, 0.275 at half, 0 when empty.
        return Mth.m_14169_(0.55F * f, 0.7F, 0.95F);
    }
}
