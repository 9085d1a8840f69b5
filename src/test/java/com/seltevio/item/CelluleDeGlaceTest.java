/*
 * Checks that an ice cell's name, bar and colour follow its CELL_TICKS wear, using a new cell, a
 * copy set to 36000 and a copy drained by 72000.
 */
package com.seltevio.item;

import static org.junit.jupiter.api.Assertions.*;

import com.seltevio.Essai;
import com.seltevio.Extract;
import com.seltevio.registry.ModDataComponents;
import com.morecubic.port1201.Composants;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class CelluleDeGlaceTest {

    @Test
    void usureDeLaCellule() {
        Essai.monde();
        ItemStack neuve = new ItemStack(Extract.ICE_CELL.get()), moitie = neuve.m_41777_(), fondue = neuve.m_41777_();
        Composants.set(moitie, ModDataComponents.CELL_TICKS.get(), 36000);
        assertTrue(IceCells.drain(fondue, 72000));
        // The name takes the cell's own name and 30, which is 36000 / 1200.
        assertEquals(Component.m_237110_("item.morefood_extract.ice_cell.remaining",
                Component.m_237115_("item.morefood_extract.ice_cell"), 30), moitie.m_41786_());
        assertFalse(neuve.m_150947_());
        assertEquals(13, neuve.m_150948_());
        assertTrue(moitie.m_150947_());
        assertEquals(7, moitie.m_150948_());
        assertEquals(0, fondue.m_150948_());
        // du bleu ciel (neuve) au rouge (fondue)
        int bleu = neuve.m_150949_(), rouge = fondue.m_150949_();
        // Red sits in bits 16 to 23 and blue in the low byte: the new cell must have more blue
        // than red, and the melted one more red than blue.
        assertTrue((bleu & 0xFF) > (bleu >> 16 & 0xFF) && (rouge >> 16 & 0xFF) > (rouge & 0xFF));
    }
}
