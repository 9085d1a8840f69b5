package com.seltevio.client.screen;

import static org.junit.jupiter.api.Assertions.*;

import com.seltevio.Essai;
import com.seltevio.client.screen.window.SideConfigWindow;
import com.seltevio.infuseur.Infuseur;
import com.seltevio.infuseur.InfuseurMenu;
import com.seltevio.util.SideConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Les fenêtres des écrans : le choix des côtés part vers le menu du serveur. */
class FenetresTest {

    @Test
    void clicSurUnCote() {
        Host h = Essai.monde();
        BlockPos pos = BlockPos.f_121853_; // à portée du joueur
        Essai.poser(h, pos, Infuseur.INFUSEUR.get());
        Essai.clic(h, pos, ItemStack.f_41583_);
        InfuseurMenu menu = (InfuseurMenu) h.player().f_36096_;
        SideConfigWindow fenetre = new SideConfigWindow(100, 50, menu.f_38840_, d -> SideConfig.NONE);
        // cases : haut, nord, bas / ouest, sud, est ; l'infuseur lit le bouton comme un cran (0..2)
        assertTrue(fenetre.handleClick(100 + 48, 50 + 16)); // bas = 0
        assertEquals(0, menu.infuseur().cran());
        assertTrue(fenetre.handleClick(100 + 28 + 15, 50 + 16)); // nord = 2
        assertEquals(2, menu.infuseur().cran());
        assertFalse(fenetre.handleClick(100 + 8 + 16, 50 + 16));
        assertFalse(fenetre.handleClick(100 + 8, 50 + 15));
        assertTrue(fenetre.handleClick(100 + 8, 50 + 16)); // haut = 1
        assertEquals(1, menu.infuseur().cran());

        assertFalse(fenetre.mouseClicked(110, 60, 0), "fermée");
        fenetre.toggle();
        assertTrue(fenetre.mouseClicked(110, 60, 0));
        assertTrue(fenetre.mouseClicked(179, 109, 0));
        assertFalse(fenetre.mouseClicked(180, 60, 0));
        assertFalse(fenetre.mouseClicked(110, 110, 0));
    }

    /** Les infobulles des jauges : seulement sous la souris, bord droit et bas exclus. */
    @Test
    void infobullesDesJauges() {
        var mc = Essai.monde().minecraft();
        var font = mc.f_91062_;
        var g = new net.minecraft.client.gui.GuiGraphics(mc, null);
        MachineScreens.energyTooltip(g, font, 10, 10, 20, 50, 10, 49, 500, 900);
        MachineScreens.fluidTooltip(g, font, 10, 10, 20, 50, 20, 30, 1, 2);
        MachineScreens.chemicalTooltip(g, font, 10, 10, 20, 50, 15, 50, 1, 2);
        assertEquals(java.util.List.of("500 / 900 FE"), g.standin$drawn.stream().map(d -> d.what()).toList());
        MachineScreens.chemicalTooltip(g, font, 10, 10, 20, 50, 15, 30, 3_000_000_000L, 4_000_000_000L);
        assertEquals(String.format("%,d / %,d mB", 3_000_000_000L, 4_000_000_000L), g.standin$drawn.get(1).what());
    }
}
