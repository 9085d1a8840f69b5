/*
 * Freezer container screen that paints its whole look with rectangles and gradients instead of a
 * texture. The background pass draws the panel, the 3 × 9 storage grid, the ice cell slot with its
 * label, and the MachineScreens energy and water gauges. It also draws an ice progress bar under
 * the water gauge and the player inventory. The label pass adds the titles and freeze bars, and
 * the render pass adds the gauge tooltips. Live values come from the menu's block entity and fall
 * back to zero, or are skipped, when it is null.
 */
package com.seltevio.client.screen;

import com.seltevio.block.entity.FreezerBlockEntity;
import com.seltevio.menu.FreezerMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class FreezerScreen extends AbstractContainerScreen<FreezerMenu> {

    // Palette : bois et givre.
    private static final int WOOD = 0xFF3A2A16;
    private static final int INK = 0xFF241A0E;
    private static final int FROST = 0xFFAEE4F2;
    private static final int FROST_DIM = 0xFF3C6E82;
    private static final int LABEL = 0xFFB6A272;

    private static final int GAUGE_Y = 16;
    private static final int GAUGE_W = 10;
    private static final int GAUGE_H = 70;
    private static final int GAUGE_X = 196;
    private static final int WATER_X = 214;

    // Barre de congélation sous chaque case : hauteur et décalage depuis le haut de la case.
    private static final int BAR_H = 3;
    private static final int BAR_TOP = 10;

    public FreezerScreen(FreezerMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.f_97726_ = 236;
        this.f_97727_ = 198;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97728_ = 8;
        this.f_97730_ = 19;
        this.f_97731_ = 96;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Background coordinates are offset by this panel origin, while renderFrostBars uses the
        // same menu constants without it.
        int l = this.f_97735_, t = this.f_97736_;
        // — panneau du congélateur —
        g.m_280509_(l + 6, t + 12, l + 230, t + 90, WOOD);
        g.m_280024_(l + 7, t + 13, l + 229, t + 89, 0xFF7A5A33, 0xFF5E4326);
        FreezerBlockEntity be = this.f_97732_.getBlockEntity();

        // — emplacements du bahut —
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                slot(g, l + FreezerMenu.GRID_X + col * 18, t + FreezerMenu.GRID_Y + row * 18);

        // — emplacement de la cellule de glace, libellé à sa gauche —
        slot(g, l + FreezerMenu.ICE_CELL_X, t + FreezerMenu.ICE_CELL_Y);
        // The label sits 46 pixels left of the slot and turns FROST once the block entity reports
        // an ice cell.
        g.m_280614_(this.f_96547_, Component.m_237115_("container.morefood_extract.freezer.ice_cell"),
                l + FreezerMenu.ICE_CELL_X - 46, t + FreezerMenu.ICE_CELL_Y + 5,
                be != null && be.hasIceCell() ? FROST : LABEL, false);

        // — jauges —
        MachineScreens.energyGauge(g, l + GAUGE_X, t + GAUGE_Y, l + GAUGE_X + GAUGE_W, t + GAUGE_Y + GAUGE_H,
                be != null ? be.getEnergyStored() : 0, FreezerBlockEntity.CAPACITY);
        MachineScreens.fluidGauge(g, l + WATER_X, t + GAUGE_Y, l + WATER_X + GAUGE_W, t + GAUGE_Y + GAUGE_H,
                be != null ? be.getWaterStored() : 0, FreezerBlockEntity.WATER_CAPACITY);
        float icing = be != null ? be.getIceProgress() : 0f;
        // The ice bar starts 2 pixels below the gauges, at t + 88, and is 3 pixels tall inside a
        // 1-pixel INK border.
        int iceBarY = t + GAUGE_Y + GAUGE_H + 2;
        g.m_280509_(l + WATER_X - 1, iceBarY - 1, l + WATER_X + GAUGE_W + 1, iceBarY + 4, INK);
        g.m_280509_(l + WATER_X, iceBarY, l + WATER_X + GAUGE_W, iceBarY + 3, FROST_DIM);
        if (icing > 0f) {
            // The width is the rounded share of GAUGE_W: icing 0.45 gives Math.round(4.5) = 5
            // pixels.
            g.m_280509_(l + WATER_X, iceBarY, l + WATER_X + Math.round(GAUGE_W * icing), iceBarY + 3, FROST);
        }

        // — inventaire —
        g.m_280509_(l + 14, t + 98, l + 186, t + 184, WOOD);
        g.m_280024_(l + 15, t + 99, l + 185, t + 183, 0xFFCDBB8C, LABEL);
        // Inventory rows start at t + 106, and the hotbar sits at t + 164, 4 pixels below where a
        // fourth row would start.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                slot(g, l + FreezerMenu.GRID_X + col * 18, t + 106 + row * 18);
        for (int col = 0; col < 9; col++)
            slot(g, l + FreezerMenu.GRID_X + col * 18, t + 164);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0xFFF3E6C0, false);
        g.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, INK, false);
        renderFrostBars(g);
    }

    /** Barres de congélation sous les cases du bahut, dessinées au-dessus des objets. */
    private void renderFrostBars(GuiGraphics g) {
        FreezerBlockEntity be = this.f_97732_.getBlockEntity();
        if (be == null) return;
        g.m_280168_().m_85836_();
        // The z shift of 200 is what puts the bars in front of the item icons.
        g.m_280168_().m_252880_(0, 0, 200);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Slot index col + row × 9 follows the same row-major order as the grid drawn in
                // the background.
                int p = be.getFreezeProgress(col + row * 9);
                if (p <= 0) continue;
                // Progress is clamped to 1. Half of FREEZE_TIME gives f 0.5 and a fill of
                // Math.round(7.0) = 7 of the 14 inner pixels.
                float f = Math.min(1f, (float) p / FreezerBlockEntity.FREEZE_TIME);
                int x = FreezerMenu.GRID_X + col * 18;
                int y = FreezerMenu.GRID_Y + row * 18 + BAR_TOP;   // bord bas de la case
                // A 16 × 5 INK frame from the slot's lower part holds a 14 × 3 track, drawn first
                // in FROST_DIM and then filled with FROST.
                g.m_280509_(x, y, x + 16, y + BAR_H + 2, INK);
                g.m_280509_(x + 1, y + 1, x + 15, y + 1 + BAR_H, FROST_DIM);
                g.m_280509_(x + 1, y + 1, x + 1 + Math.round(14 * f), y + 1 + BAR_H, FROST);
            }
        }
        g.m_280168_().m_85849_();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Gauge tooltips come after the superclass pass, so they are drawn over the slots and
        // gauges. Their hover areas are the same rectangles the background pass fills.
        super.m_88315_(g, mouseX, mouseY, partialTick);
        FreezerBlockEntity be = this.f_97732_.getBlockEntity();
        MachineScreens.energyTooltip(g, this.f_96547_, this.f_97735_ + GAUGE_X, this.f_97736_ + GAUGE_Y,
                this.f_97735_ + GAUGE_X + GAUGE_W, this.f_97736_ + GAUGE_Y + GAUGE_H, mouseX, mouseY,
                be != null ? be.getEnergyStored() : 0, FreezerBlockEntity.CAPACITY);
        MachineScreens.fluidTooltip(g, this.f_96547_, this.f_97735_ + WATER_X, this.f_97736_ + GAUGE_Y,
                this.f_97735_ + WATER_X + GAUGE_W, this.f_97736_ + GAUGE_Y + GAUGE_H, mouseX, mouseY,
                be != null ? be.getWaterStored() : 0, FreezerBlockEntity.WATER_CAPACITY);
        this.m_280072_(g, mouseX, mouseY);
    }

    /** Case : cadre, fond en dégradé et ombre sur le bord haut. */
    private void slot(GuiGraphics g, int x, int y) {
        // An 18 × 18 INK frame surrounds the 16 × 16 face, and the shadow is a 1-pixel translucent
        // strip.
        g.m_280509_(x - 1, y - 1, x + 17, y + 17, INK);
        g.m_280024_(x, y, x + 16, y + 16, 0xFF9A855A, 0xFF7E6B45);
        g.m_280509_(x, y, x + 16, y + 1, 0x33000000);
    }
}
