/*
 * Exercises the two-block freezer. The placing helper lays a floor block at (x, 0, 0) and
 * right-clicks its top with the freezer item, so the controller lands at (x, 1, 0) with its part
 * beside it. The tests cover facing, the part's link back to the controller, refusal when the
 * part's cell is taken, the menu shared by both halves with shift-click routing, ice made only
 * with an ice cell, and drops when either half is broken.
 */
package com.seltevio.block;

import static com.seltevio.Essai.*;
import static org.junit.jupiter.api.Assertions.*;

import com.seltevio.Extract;
import com.seltevio.block.entity.FreezerBlockEntity;
import com.seltevio.block.entity.FreezerPartBlockEntity;
import com.seltevio.client.screen.FreezerScreen;
import com.seltevio.item.IceCells;
import com.seltevio.menu.FreezerMenu;
import com.seltevio.registry.ModDataComponents;
import com.morecubic.port1201.Composants;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;
import standin.Host;

class CongelateurTest {

    /** Le joueur, tourné de {@code lacet} degrés, pose le congélateur sur un sol en (x, 0, 0). */
    private static InteractionResult placer(Host h, int x, float lacet) {
        BlockPos sol = new BlockPos(x, 0, 0);
        poser(h, sol, Blocks.f_50126_);
        // Yaw is set before the click because the placement depends on the player's facing; 0, 90,
        // 180 and 270 give the four horizontal sides.
        h.player().m_146922_(lacet);
        return clic(h, sol, new ItemStack(Extract.FREEZER_ITEM.get()));
    }

    /**
     * With yaw 0 the part sits at x - 1, and every test that uses this helper places with yaw 0.
     */
    private static BlockEntity part(Host h, int x) {
        return h.level().m_7702_(new BlockPos(x - 1, 1, 0));
    }

    @Test
    void poseSurDeuxBlocs() {
        Host h = monde();
        // regard vers le sud, l'ouest, le nord, l'est : la façade fait face au joueur, la part à sa droite
        Direction[] cotes = {Direction.WEST, Direction.NORTH, Direction.EAST, Direction.SOUTH};
        for (int i = 0; i < 4; i++) {
            placer(h, 4 * i, 90 * i);
            BlockPos pos = new BlockPos(4 * i, 1, 0);
            assertEquals(h.player().m_6350_().m_122424_(), h.level().m_8055_(pos).m_61143_(FreezerBlock.FACING));
            // cotes[i] is the side where the part lands for yaw 90 * i; its block entity must
            // point back to the controller position.
            BlockEntity part = h.level().m_7702_(pos.m_121945_(cotes[i]));
            assertEquals(pos, ((FreezerPartBlockEntity) part).getControllerPos());
        }
        // pas de place pour la part : refusé, l'objet reste en main
        poser(h, new BlockPos(19, 1, 0), Blocks.f_50126_);
        // At x = 20 the controller would take (20, 1, 0) and, for yaw 0, its part (19, 1, 0),
        // which was just filled; the result is FAIL, the controller cell stays empty and the
        // single item is not consumed.
        assertEquals(InteractionResult.FAIL, placer(h, 20, 0));
        assertTrue(h.level().m_8055_(new BlockPos(20, 1, 0)).m_60795_());
        assertEquals(1, h.player().m_21205_().m_41613_());
    }

    @Test
    void menuDesDeuxBlocs() {
        Host h = monde();
        placer(h, 0, 0);
        var joueur = h.player();
        clic(h, new BlockPos(0, 1, 0), ItemStack.f_41583_);
        FreezerMenu menu = (FreezerMenu) joueur.f_36096_;
        FreezerBlockEntity f = menu.getBlockEntity();
        // 28 freezer slots followed by the 36 slots of the player inventory, which is why menu
        // indices 28 and 29 address the player's items below.
        assertEquals(28 + 36, menu.f_38839_.size());
        assertTrue(f.isDoorOpen());
        assertInstanceOf(FreezerScreen.class, h.minecraft().f_91080_);
        joueur.m_6915_();
        assertFalse(f.isDoorOpen());

        // Clicking the part at (-1, 1, 0) opens a menu on the same controller entity, so both
        // halves share one inventory and one door state.
        clic(h, new BlockPos(-1, 1, 0), ItemStack.f_41583_);
        menu = (FreezerMenu) joueur.f_36096_;
        assertSame(f, menu.getBlockEntity());
        assertTrue(f.isDoorOpen());
        // maj-clic : la glace va dans la grille, la cellule dans sa case, et la grille rend à l'inventaire
        joueur.m_150109_().m_6836_(9, new ItemStack(Items.f_41980_, 5));
        joueur.m_150109_().m_6836_(10, new ItemStack(Extract.ICE_CELL.get()));
        // Menu slots 28 and 29 map here to inventory slots 9 and 10; the five ice go to grid slot
        // 0 and the cell to its own slot.
        menu.m_150399_(28, 0, ClickType.QUICK_MOVE, joueur);
        menu.m_150399_(29, 0, ClickType.QUICK_MOVE, joueur);
        IItemHandler grille = f.getItemHandler();
        assertEquals(5, grille.getStackInSlot(0).m_41613_());
        assertTrue(f.hasIceCell());
        menu.m_150399_(0, 0, ClickType.QUICK_MOVE, joueur);
        assertTrue(grille.getStackInSlot(0).m_41619_());
        // Quick-moving out of the grid puts the five ice into inventory slot 8, not back into slot
        // 9 where they came from.
        assertEquals(5, joueur.m_150109_().m_8020_(8).m_41613_());
    }

    @Test
    void glaceAvecCellule() {
        Host h = monde();
        placer(h, 0, 0);
        placer(h, 4, 0);
        for (int x : new int[] {0, 4}) {
            BlockEntity part = part(h, x);
            part.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP).orElseThrow()
                    .fill(new FluidStack(Fluids.f_76193_, 2000), IFluidHandler.FluidAction.EXECUTE);
            IEnergyStorage energie = part.getCapability(ForgeCapabilities.ENERGY, null).orElseThrow();
            // 80 receives of 400 add up to 32000, the amount the freezer without a cell still
            // holds after 1200 ticks, so it used no energy.
            for (int i = 0; i < 80; i++) energie.receiveEnergy(400, false);
        }
        part(h, 0).getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElseThrow()
                .insertItem(FreezerBlockEntity.SLOT_ICE_CELL, new ItemStack(Extract.ICE_CELL.get()), false);
        // 1200 ticks are 60 seconds at 20 ticks per second, which matches the 60 * 20 ticks taken
        // off the cell's 72000; only the freezer at x = 0 has a cell.
        h.tick(1200);

        FreezerBlockEntity avec = (FreezerBlockEntity) h.level().m_7702_(new BlockPos(0, 1, 0));
        FreezerBlockEntity sans = (FreezerBlockEntity) h.level().m_7702_(new BlockPos(4, 1, 0));
        ItemStack glace = avec.getItemHandler().getStackInSlot(0);
        assertTrue(glace.m_150930_(Items.f_41980_));
        // Two ice against 2000 mB dropping to 1000 means the two ice took 1000 mB together.
        assertEquals(2, glace.m_41613_());
        assertEquals(1000, avec.getWaterStored());
        ItemStack cellule = avec.getItemHandler().getStackInSlot(FreezerBlockEntity.SLOT_ICE_CELL);
        assertEquals(72000 - 60 * 20, IceCells.remaining(cellule));

        assertTrue(sans.getItemHandler().getStackInSlot(0).m_41619_());
        assertEquals(2000, sans.getWaterStored());
        assertEquals(32000, sans.getEnergyStored());
        assertFalse(sans.isRunning());

        // une cellule épuisée quitte sa case
        Composants.set(cellule, ModDataComponents.CELL_TICKS.get(), 20);
        // A counter of 20 leaves exactly 20 ticks, so the cell must have left its slot once they
        // have passed.
        h.tick(20);
        assertFalse(avec.hasIceCell());
    }

    @Test
    void casserUneMoitie() {
        Host h = monde();
        placer(h, 0, 0);
        placer(h, 4, 0);
        for (int x : new int[] {0, 4}) {
            ((FreezerBlockEntity) h.level().m_7702_(new BlockPos(x, 1, 0))).getItemHandler()
                    .setStackInSlot(3, new ItemStack(Items.f_41980_, 7));
        }
        h.level().m_46961_(new BlockPos(-1, 1, 0), true);   // la part emporte le contrôleur
        h.level().m_46961_(new BlockPos(4, 1, 0), true);    // le contrôleur emporte la part
        for (int x : new int[] {-1, 0, 3, 4}) assertTrue(h.level().m_8055_(new BlockPos(x, 1, 0)).m_60795_());
        Map<Item, Integer> lache = new HashMap<>();
        for (var e : h.level().entities()) {
            if (e instanceof ItemEntity i) lache.merge(i.m_32055_().m_41720_(), i.m_32055_().m_41613_(), Integer::sum);
        }
        // Two freezer items, one per freezer, and 7 + 7 ice from slot 3 of each controller; even
        // though each break removes two blocks, nothing drops twice.
        assertEquals(Map.of(Extract.FREEZER_ITEM.get(), 2, Items.f_41980_, 14), lache);
    }
}
