package com.seltevio.client.screen;

import static org.junit.jupiter.api.Assertions.*;

import com.seltevio.Essai;
import com.seltevio.client.screen.window.SideConfigWindow;
import com.seltevio.util.SideConfig;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Les fenêtres des écrans : le choix des côtés part vers le menu du serveur. */
class FenetresTest {

    @Test
    void clicSurUnCote() {
        Host h = Essai.monde();
        // Le menu ouvert côté serveur retient les boutons qu'il reçoit.
        List<Integer> boutons = new ArrayList<>();
        // Container id 7 matches the window below. Each button id received is recorded; add
        // returns true.
        h.player().f_36096_ = new AbstractContainerMenu(null, 7) {
            @Override public ItemStack m_7648_(Player joueur, int place) { return ItemStack.f_41583_; }
            @Override public boolean m_6875_(Player joueur) { return true; }
            @Override public boolean m_6366_(Player joueur, int bouton) { return boutons.add(bouton); }
        };
        SideConfigWindow fenetre = new SideConfigWindow(100, 50, 7, d -> SideConfig.NONE);
        // cases : haut, nord, bas / ouest, sud, est ; le bouton envoyé est le rang du côté
        assertTrue(fenetre.handleClick(100 + 48, 50 + 16)); // bas = 0
        assertTrue(fenetre.handleClick(100 + 28 + 15, 50 + 16)); // nord = 2
        // Offset 24 lies in the gap between the first two cells.
        assertFalse(fenetre.handleClick(100 + 8 + 16, 50 + 16));
        // Offset y 15 is one pixel above the row.
        assertFalse(fenetre.handleClick(100 + 8, 50 + 15));
        assertTrue(fenetre.handleClick(100 + 8, 50 + 16)); // haut = 1

        // Closed, the window takes no click. Open at (100, 50), it covers 80 × 60 px, and x 180 or
        // y 110 already fall outside.
        assertFalse(fenetre.mouseClicked(110, 60, 0), "fermée");
        fenetre.toggle();
        assertTrue(fenetre.mouseClicked(110, 60, 0));
        assertTrue(fenetre.mouseClicked(179, 109, 0));
        assertFalse(fenetre.mouseClicked(180, 60, 0));
        assertFalse(fenetre.mouseClicked(110, 110, 0));

        fenetre.moveTo(0, 0);
        // After the move, the old coordinates miss and the offsets count from (0, 0).
        assertFalse(fenetre.handleClick(100 + 8, 50 + 16));
        assertTrue(fenetre.handleClick(8, 16 + 20)); // ouest = 4
        assertEquals(List.of(0, 2, 1, 4), boutons);
    }

    /** Les infobulles des jauges : seulement sous la souris, bord droit et bas exclus. */
    @Test
    void infobullesDesJauges() {
        var mc = Essai.monde().minecraft();
        var font = mc.f_91062_;
        var g = new net.minecraft.client.gui.GuiGraphics(mc, null);
        // Box from (10, 10) to (20, 50). The energy mouse (10, 49) is inside. The fluid mouse at x
        // 20 is on the right edge, and the chemical one at y 50 on the bottom edge, so only the
        // energy text is drawn.
        MachineScreens.energyTooltip(g, font, 10, 10, 20, 50, 10, 49, 500, 900);
        MachineScreens.fluidTooltip(g, font, 10, 10, 20, 50, 20, 30, 1, 2);
        MachineScreens.chemicalTooltip(g, font, 10, 10, 20, 50, 15, 50, 1, 2);
        assertEquals(java.util.List.of("500 / 900 FE"), g.standin$drawn.stream().map(d -> d.what()).toList());
        // Amounts above the int range must print whole, with grouping.
        MachineScreens.chemicalTooltip(g, font, 10, 10, 20, 50, 15, 30, 3_000_000_000L, 4_000_000_000L);
        // The expected text uses the default locale's grouping, like the tooltip.
        assertEquals(String.format("%,d / %,d mB", 3_000_000_000L, 4_000_000_000L), g.standin$drawn.get(1).what());
    }
}
