/*
 * Exercises the shared machine helpers inside a world: the missed-tick counter with save and load,
 * sync to clients at an interval, energy levelling between neighbouring freezers, turning items
 * into energy, and the ambient temperature scan. Freezers are placed with congelateur, which sets
 * their energy directly through the ModEnergyStorage cast in courant.
 */
package com.seltevio.util;

import static org.junit.jupiter.api.Assertions.*;

import com.seltevio.Essai;
import com.seltevio.Extract;
import com.seltevio.block.entity.FreezerBlockEntity;
import com.seltevio.presse.Presse;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Les aides des machines, dans un monde. */
class AidesEnJeuTest {
    private static final BlockPos ICI = new BlockPos(0, 64, 0);

    private static FreezerBlockEntity congelateur(Host h, BlockPos pos, int fe) {
        Essai.poser(h, pos, Extract.FREEZER.get());
        FreezerBlockEntity be = (FreezerBlockEntity) h.level().m_7702_(pos);
        // Sets the stored amount directly rather than offering it through receive.
        courant(be).setEnergy(fe);
        return be;
    }

    private static ModEnergyStorage courant(FreezerBlockEntity be) {
        return (ModEnergyStorage) be.getEnergyStorage();
    }

    @Test
    void ticsManquesComptes() {
        // The world is ticked once before the tracker exists.
        Host h = Essai.monde().tick(1);
        MachineCatchUp suivi = new MachineCatchUp();
        // Each call returns the ticks since the previous call minus one: one tick apart gives 0,
        // ten ticks apart gives 9.
        assertEquals(0, suivi.elapsedSince(h.level()));
        h.tick(1);
        assertEquals(0, suivi.elapsedSince(h.level()));
        h.tick(10);
        assertEquals(9, suivi.elapsedSince(h.level()));
        CompoundTag tag = new CompoundTag();
        // The last recorded time survives save and load: 5 ticks later the copy returns 4.
        suivi.save(tag);
        MachineCatchUp relu = new MachineCatchUp();
        relu.load(tag);
        h.tick(5);
        assertEquals(4, relu.elapsedSince(h.level()));
    }

    @Test
    void synchroParIntervalle() {
        Host h = Essai.monde();
        FreezerBlockEntity be = congelateur(h, ICI, 0);
        int[] envois = {0};
        // Counts each update the world would send.
        h.level().standin$watcher = p -> envois[0]++;
        // With an interval of 5, a send happens only on every fifth tick and only if the values
        // differ from the last ones sent. Ticks 1 to 4 send nothing and the fifth sends; five
        // unchanged ticks send nothing; a change waits until the next fifth tick.
        MachineSync sync = new MachineSync(5);
        for (int i = 0; i < 4; i++) sync.tick(be, 1, 2, 3);
        assertEquals(0, envois[0]);
        sync.tick(be, 1, 2, 3);
        assertEquals(1, envois[0]);
        for (int i = 0; i < 5; i++) sync.tick(be, 1, 2, 3);
        assertEquals(1, envois[0], "rien n'a changé");
        for (int i = 0; i < 4; i++) sync.tick(be, 1, 9, 3);
        assertEquals(1, envois[0]);
        sync.tick(be, 1, 9, 3);
        assertEquals(2, envois[0]);
        for (int i = 0; i < 5; i++) sync.tick(be, 1, 9, 4);
        assertEquals(3, envois[0]);
    }

    @Test
    void courantPartage() {
        Host h = Essai.monde();
        FreezerBlockEntity a = congelateur(h, ICI, 10_000), est = congelateur(h, ICI.m_7918_(1, 0, 0), 9_600),
                ouest = congelateur(h, ICI.m_7918_(-1, 0, 0), 0);
        Essai.poser(h, ICI.m_7494_(), Presse.PRESSE.get());
        // The filter leaves out the west freezer. The 400 FE gap to the east one is split: 200
        // moves, under the 300 cap, so both end at 9800.
        EnergyChain.equalize(h.level(), ICI, courant(a), 300, FreezerBlockEntity.class,
                AidesEnJeuTest::courant, f -> f != ouest);
        assertEquals(9_800, a.getEnergyStored());
        assertEquals(9_800, est.getEnergyStored());
        assertEquals(0, ouest.getEnergyStored());
        // la moitié de l'écart dépasse le plafond de 300 ; l'est, plus chargé, ne reçoit rien
        EnergyChain.equalize(h.level(), ICI, courant(a), 300, FreezerBlockEntity.class, AidesEnJeuTest::courant);
        // The west freezer's half-gap is 4900, capped to 300, so the centre ends at 9500.
        assertEquals(9_500, a.getEnergyStored());
        assertEquals(9_800, est.getEnergyStored());
        assertEquals(300, ouest.getEnergyStored());
    }

    @Test
    void redstoneEnCourant() {
        Essai.monde();
        // Capacity 25000, receive limit 100000, extract limit 0.
        ModEnergyStorage reserve = new ModEnergyStorage(25_000, 100_000, 0, () -> {});
        ItemStackHandler caisse = new ItemStackHandler(1);
        caisse.setStackInSlot(0, new ItemStack(Items.f_42451_, 3));
        // Each unit of the first item gives 10000 FE. Two fit (20000); a third would reach 30000,
        // above 25000, so 1 stays.
        RedstonePower.tryConvert(caisse, 0, reserve);
        assertEquals(20_000, reserve.getEnergyStored(), "la troisième poudre ne tient pas entière");
        assertEquals(1, caisse.getStackInSlot(0).m_41613_());
        reserve = new ModEnergyStorage(100_000, 100_000, 0, () -> {});
        caisse.setStackInSlot(0, new ItemStack(Items.f_42153_));
        // One unit of this item gives 90000 FE and is used up.
        RedstonePower.tryConvert(caisse, 0, reserve);
        assertEquals(90_000, reserve.getEnergyStored());
        assertTrue(caisse.getStackInSlot(0).m_41619_());
        caisse.setStackInSlot(0, new ItemStack(Items.f_41980_));
        // This item leaves both the store, still at 90000, and the stack unchanged.
        RedstonePower.tryConvert(caisse, 0, reserve);
        assertEquals(90_000, reserve.getEnergyStored());
        assertEquals(1, caisse.getStackInSlot(0).m_41613_());
    }

    @Test
    void temperatureDuLieu() {
        Host h = Essai.monde();
        assertEquals(AmbientTemperature.NORMAL, AmbientTemperature.scan(h.level(), ICI));
        // The block at offset (5, -5, 5) makes the spot cold; the one 6 away on z is, as the
        // message says, out of reach.
        Essai.poser(h, ICI.m_7918_(5, -5, 5), Blocks.f_50126_);
        Essai.poser(h, ICI.m_7918_(0, 0, 6), Blocks.f_50083_);
        assertEquals(AmbientTemperature.COLD, AmbientTemperature.scan(h.level(), ICI), "feu hors de portée");
        // The same block 5 away on the other side of z is in reach, and hot wins even with the
        // cold block still there.
        Essai.poser(h, ICI.m_7918_(0, 0, -5), Blocks.f_50083_);
        assertEquals(AmbientTemperature.HOT, AmbientTemperature.scan(h.level(), ICI));
        h.level().m_7471_(ICI.m_7918_(0, 0, -5), false);
        // After that block is removed, another block at offset (-5, 5, 0) also makes the spot hot.
        Essai.poser(h, ICI.m_7918_(-5, 5, 0), Blocks.f_49991_);
        assertEquals(AmbientTemperature.HOT, AmbientTemperature.scan(h.level(), ICI));
    }
}
