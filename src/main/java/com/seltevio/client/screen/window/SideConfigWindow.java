/*
 * Fixed 80x60 window showing six cells in a 3x2 grid, one per block face, each coloured from the
 * SideConfig that configSupplier returns for that face. renderContents and handleClick derive cell
 * positions with the same arithmetic over LAYOUT, so a click hits the cell drawn under it. A hit
 * passes containerId and the face's button id to a call on the Minecraft client.
 */
package com.seltevio.client.screen.window;

import com.seltevio.util.SideConfig;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;

public class SideConfigWindow extends GuiWindow {

    private static final int CELL = 16;
    /**
     * Read row by row: index i goes to column i % 3 and row i / 3, so UP, NORTH and DOWN fill the
     * top row.
     */
    private static final Direction[] LAYOUT = {
            Direction.UP,    Direction.NORTH, Direction.DOWN,
            Direction.WEST,  Direction.SOUTH, Direction.EAST
    };

    private final int containerId;
    /**
     * Queried for every cell on every render, so the colours follow whatever the supplier reports
     * now.
     */
    private final Function<Direction, SideConfig> configSupplier;

    public SideConfigWindow(int x, int y, int containerId, Function<Direction, SideConfig> configSupplier) {
        super(x, y, 80, 60, Component.m_237115_("container.morefood_extract.window.side_config"));
        this.containerId = containerId;
        this.configSupplier = configSupplier;
    }

    @Override
    protected void renderContents(GuiGraphics g, Font font, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < LAYOUT.length; i++) {
            int col = i % 3;
            int row = i / 3;
            // Cells are CELL wide with 4-pixel gaps, offset 8 right and 16 down to clear the
            // 12-pixel title strip; e.g. i=4 gives column 1, row 1, so px = x+28 and py = y+36.
            int px = this.x + 8 + col * (CELL + 4);
            int py = this.y + 16 + row * (CELL + 4);
            Direction dir = LAYOUT[i];
            boolean hover = isHovering(px, py, CELL, CELL, mouseX, mouseY);
            drawCell(g, px, py, configSupplier.apply(dir), hover);
        }
    }

    private void drawCell(GuiGraphics g, int px, int py, SideConfig config, boolean hover) {
        // Only three values get their own colour; any other SideConfig value uses the grey
        // default.
        int color = switch (config) {
            case ITEM_INPUT   -> 0xFF3A7A3A;
            case ITEM_OUTPUT  -> 0xFFB86A1E;
            case ENERGY_INPUT -> 0xFFB82222;
            default           -> 0xFF4A4A4A;
        };
        g.m_280509_(px - 1, py - 1, px + CELL + 1, py + CELL + 1, 0xFF1A1A1A);
        // Hover lightens only the top colour of the gradient, so the bottom stays at the base
        // colour.
        g.m_280024_(px, py, px + CELL, py + CELL, hover ? brighten(color) : color, color);
    }

    private static int brighten(int argb) {
        // Each channel gains 40, capped at 255, and alpha is forced opaque; e.g. 0xFFB82222
        // becomes 0xFFE04A4A (184+40=224, 34+40=74).
        int r = Math.min(0xFF, ((argb >> 16) & 0xFF) + 40);
        int gg = Math.min(0xFF, ((argb >> 8) & 0xFF) + 40);
        int b = Math.min(0xFF, (argb & 0xFF) + 40);
        return 0xFF000000 | (r << 16) | (gg << 8) | b;
    }

    /** Returns true when the click landed on a cell, after sending that side's button id to the server. */
    public boolean handleClick(double mouseX, double mouseY) {
        for (int i = 0; i < LAYOUT.length; i++) {
            int col = i % 3;
            int row = i / 3;
            // Same position arithmetic as renderContents; if the two diverge, clicks land on a
            // neighbouring cell.
            int px = this.x + 8 + col * (CELL + 4);
            int py = this.y + 16 + row * (CELL + 4);
            if (mouseX >= px && mouseX < px + CELL && mouseY >= py && mouseY < py + CELL) {
                Direction dir = LAYOUT[i];
                Minecraft.m_91087_().f_91072_.m_105208_(this.containerId, buttonIdFor(dir));
                return true;
            }
        }
        return false;
    }

    public static int buttonIdFor(Direction dir) {
        // Uses the Direction's ordinal, not its LAYOUT index, so the id does not depend on where
        // the face sits in the grid.
        return dir.ordinal();
    }
}
