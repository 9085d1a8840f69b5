/*
 * Drives one basin through a full run. Two apples and a sugar are added by right-click. An
 * empty-hand click with the block beneath set to its boolean state false gives the no-power
 * message, and 700 ticks pass without the basin running. Replacing that block with its default
 * state lets 601 ticks finish a single pot of index 6. That pot must drop when the basin is
 * broken.
 */
package com.seltevio.bassine;

import static com.seltevio.Essai.objet;
import static org.junit.jupiter.api.Assertions.*;

import com.seltevio.Essai;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.Test;
import standin.Host;

class BassineTest {
    @Test
    void bassineAuFeuDeCamp() {
        Host h = Essai.monde();
        BlockPos pos = new BlockPos(0, 64, 0);
        h.level().m_7731_(pos.m_7495_(), Blocks.f_50683_.m_49966_().m_61124_(BlockStateProperties.f_61443_, false), 3);
        Essai.poser(h, pos, Bassine.BASSINE.get());
        BassineBlockEntity be = (BassineBlockEntity) h.level().m_7702_(pos);
        Essai.clic(h, pos, new ItemStack(objet("minecraft:apple"), 2));
        Essai.clic(h, pos, new ItemStack(objet("minecraft:sugar")));
        Essai.clic(h, pos, ItemStack.f_41583_);
        assertEquals("message.morefood_extract.bassine.sans_courant", Essai.dernierMessage(h));
        h.tick(700);
        assertFalse(be.tourne());
        Essai.poser(h, pos.m_7495_(), Blocks.f_50683_);
        h.tick(601);
        assertEquals(new ItemStack(Bassine.POTS.get(6).get()).m_41720_(), be.pret().m_41720_());
        assertEquals(1, be.pret().m_41613_());
        h.level().m_46961_(pos, true);
        assertTrue(h.level().entities().stream().anyMatch(e -> e instanceof ItemEntity i
                && i.m_32055_().m_150930_(Bassine.POTS.get(6).get())), "le pot prêt tombe avec la bassine");
    }
}
