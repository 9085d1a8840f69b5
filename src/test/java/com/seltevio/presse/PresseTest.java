package com.seltevio.presse;

import static com.seltevio.Essai.*;
import static org.junit.jupiter.api.Assertions.*;

import com.crops.Cultures;
import com.crops.Potager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import org.junit.jupiter.api.Test;
import standin.Host;

class PresseTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final String M = "message.morefood_extract.presse.";

    static PresseBlockEntity presse(Host h) {
        poser(h, POS, Presse.PRESSE.get());
        return (PresseBlockEntity) h.level().m_7702_(POS);
    }

    static ItemStack graines(int n) { return new ItemStack(Potager.GRAINES_DE_TOURNESOL.get(), n); }

    static ItemStack enMain(Host h) { return h.player().m_21205_(); }

    /** Met de l'huile dans la presse, par son propre chargement. */
    static void huile(PresseBlockEntity p, Huile u, int mB) {
        CompoundTag t = p.m_187480_();
        t.m_128365_("huile", new FluidStack(u.source.get(), mB).writeToNBT(new CompoundTag()));
        p.m_142466_(t);
    }

    /**
     * Each empty-hand click is one quarter turn.
     */
    static void tourner(Host h, int fois) { for (int i = 0; i < fois; i++) clic(h, POS, ItemStack.f_41583_); }

    @Test
    void presseALaMain() {
        Host h = monde();
        PresseBlockEntity p = presse(h);
        // The whole stack of 64 goes in and the hand is left empty.
        assertTrue(clic(h, POS, graines(64)).m_19077_());
        assertTrue(enMain(h).m_41619_());
        assertEquals(64, p.nombreDeGraines());
        // Eight quarter turns press four seeds into 125 mB. After seven turns nothing has come
        // out; the eighth gives the oil and leaves 60 seeds.
        tourner(h, 7);
        assertTrue(p.huile().isEmpty());
        assertEquals(M + "niveau", dernierMessage(h));
        tourner(h, 1);
        assertEquals(125, p.huile().getAmount());
        assertSame(Presse.TOURNESOL.source.get(), p.huile().getFluid());
        assertEquals(60, p.nombreDeGraines());
        assertEquals(M + "niveau", dernierMessage(h));
    }

    @Test
    void presseAuCourant() {
        Host h = monde();
        PresseBlockEntity p = presse(h);
        var fe = p.getCapability(ForgeCapabilities.ENERGY, null).orElseThrow();
        p.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElseThrow().insertItem(0, graines(8), false);
        // Only 800 of the 5 000 FE offered are accepted.
        assertEquals(800, fe.receiveEnergy(5000, false));
        // The motor draws 20 FE a tick at five ticks a quarter. Eight quarters take 40 ticks and
        // exactly the 800 FE, so oil appears on tick 40 and the store is then empty.
        h.tick(1);
        assertEquals(780, fe.getEnergyStored());
        assertTrue(p.auMoteur());
        h.tick(38);
        assertTrue(p.huile().isEmpty());
        h.tick(1);
        assertEquals(125, p.huile().getAmount());
        assertEquals(4, p.nombreDeGraines());
        assertEquals(0, fe.getEnergyStored());
        // With no energy the motor stops and nothing more is pressed.
        h.tick(50);
        assertFalse(p.auMoteur());
        assertEquals(125, p.huile().getAmount());
        assertEquals(4, p.nombreDeGraines());
    }

    @Test
    void refus() {
        Host h = monde();
        PresseBlockEntity p = presse(h);
        tourner(h, 1);
        assertEquals(M + "sans_graines", dernierMessage(h));
        huile(p, Presse.TOURNESOL, 125);
        // The jar holds sunflower oil, so pressing olives is refused with autre_huile.
        clic(h, POS, new ItemStack(Cultures.OLIVE.get(), 4));
        tourner(h, 1);
        assertEquals(M + "autre_huile", dernierMessage(h));
        // With 3 950 mB a 125 mB pressing would not fit. The turn is refused, no quarter is
        // counted and the four olives stay.
        huile(p, Presse.OLIVE, 3950);
        tourner(h, 1);
        assertEquals(M + "bocal_plein", dernierMessage(h));
        assertEquals(0, p.quarts());
        assertEquals(4, p.nombreDeGraines());
    }

    @Test
    void seau() {
        Host h = monde();
        PresseBlockEntity p = presse(h);
        // A bucket takes 1 000 of the 1 125 mB, leaving 125. The second bucket is refused because
        // 125 mB cannot fill it, and a full bucket is not emptied into the press.
        huile(p, Presse.OLIVE, 1125);
        clic(h, POS, new ItemStack(Items.f_42446_));
        assertSame(Presse.OLIVE.seau.get(), enMain(h).m_41720_());
        assertEquals(125, p.huile().getAmount());
        clic(h, POS, new ItemStack(Items.f_42446_));
        assertSame(Items.f_42446_, enMain(h).m_41720_());
        clic(h, POS, new ItemStack(Presse.OLIVE.seau.get()));
        assertSame(Presse.OLIVE.seau.get(), enMain(h).m_41720_());
        assertEquals(125, p.huile().getAmount());
    }

    @Test
    void tuyaux() {
        PresseBlockEntity p = presse(monde());
        // From above, Items.f_42451_ is refused whole, seeds go in, and slot 0 gives nothing back.
        var objets = p.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElseThrow();
        assertEquals(3, objets.insertItem(0, new ItemStack(Items.f_42451_, 3), false).m_41613_());
        assertTrue(objets.insertItem(0, graines(10), false).m_41619_());
        assertTrue(objets.extractItem(0, 10, false).m_41619_());
        assertEquals(10, p.nombreDeGraines());
        // From below the tank only drains: fill is refused, and draining 200 of 500 mB leaves 300.
        var fluides = p.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).orElseThrow();
        huile(p, Presse.COCO, 500);
        assertEquals(0, fluides.fill(new FluidStack(Presse.COCO.source.get(), 100), FluidAction.EXECUTE));
        assertEquals(200, fluides.drain(200, FluidAction.EXECUTE).getAmount());
        assertEquals(300, p.huile().getAmount());
    }

    @Test
    void casseEtRecharge() {
        Host h = monde();
        PresseBlockEntity p = presse(h);
        // Twenty seeds and eleven quarters: the eighth quarter presses four, leaving 16 seeds, 125
        // mB and a count of 11.
        clic(h, POS, graines(20));
        tourner(h, 11);
        p.courant().receiveEnergy(500, false);
        // A fresh entity loaded from the saved tag stands in for a reload. Everything above must
        // survive it.
        PresseBlockEntity copie = new PresseBlockEntity(POS, p.m_58900_());
        copie.m_142466_(p.m_187480_());
        h.level().m_151523_(copie);
        assertEquals(16, copie.nombreDeGraines());
        assertEquals(125, copie.huile().getAmount());
        assertEquals(500, copie.courant().getEnergyStored());
        assertEquals(11, copie.quarts());
        // 500 FE at 20 FE a tick pay for 25 ticks, the five quarters from 11 to 16. The second
        // pressing therefore lands on tick 25, not 24.
        h.tick(24);
        assertEquals(125, copie.huile().getAmount());
        h.tick(1);
        assertEquals(250, copie.huile().getAmount());
        // Breaking the block drops the 12 seeds left after two pressings.
        h.level().m_46961_(POS, true);
        assertTrue(h.level().entities().stream().anyMatch(e -> e instanceof ItemEntity i
                && ItemStack.m_41728_(i.m_32055_(), graines(12))));
    }

    @Test
    void formeTourneeAvecLeBloc() {
        monde();
        // Le bec, d'où l'huile goutte, n'est que dans la quatrième pièce.
        for (Direction face : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            assertTrue(dansLaForme(Presse.PRESSE.get(), face, 8, 7, 4), face.toString());
        }
    }

    @Test
    void liensDesHuiles() {
        monde();
        // Every oil's source, flowing fluid, block, bucket and type must point back at each other.
        for (Huile u : Presse.HUILES) {
            var source = u.source.get();
            assertSame(u.genre.get(), source.getFluidType());
            assertSame(u.quiCoule.get(), source.m_5615_());
            assertSame(source, u.quiCoule.get().m_5613_());
            assertSame(source, u.bloc.get().getFluid());
            assertSame(source, u.seau.get().getFluid());
            assertSame(u.seau.get(), source.m_6859_());
        }
    }
}
