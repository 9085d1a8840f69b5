/*
 * Base for a toggleable panel with a movable position, a fixed size and a title strip. The final
 * render draws nothing while the window is closed. When open it draws frame, body and title strip,
 * then hands over to the subclass's renderContents. mouseClicked returns true for a click inside
 * an open window's rectangle. isHovering gives subclasses the same half-open bounds test for their
 * own areas.
 */
package com.seltevio.client.screen.window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class GuiWindow {

    private static final int FRAME = 0xFF1A1A1A;
    private static final int FRAME_HI = 0xFF3A3A3A;
    private static final int BODY_TOP = 0xFF2A2A2A;
    private static final int BODY_BOTTOM = 0xFF141414;
    private static final int TITLE_COLOR = 0xFFE7C766;

    protected int x;
    protected int y;
    protected final int width;
    protected final int height;
    private final Component title;
    /**
     * Starts closed, so nothing renders and no click is claimed until setOpen(true) or toggle is
     * called.
     */
    private boolean open = false;

    protected GuiWindow(int x, int y, int width, int height, Component title) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.title = title;
    }

    public boolean isOpen() {
        return this.open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void toggle() {
        this.open = !this.open;
    }

    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final void render(GuiGraphics g, Font font, int mouseX, int mouseY, float partialTick) {
        if (!this.open)
            return;

        // Covers one pixel more on every side than the body drawn next, so a 1-pixel FRAME border
        // stays visible; e.g. a window at (10,20) sized 80x60 spans 9..91 by 19..81.
        g.m_280509_(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, FRAME);
        g.m_280024_(this.x, this.y, this.x + this.width, this.y + this.height, BODY_TOP, BODY_BOTTOM);
        // A 12-pixel FRAME_HI strip across the top, drawn after the body so it sits over it; the
        // title goes at y+2 inside it, passed the window's horizontal midpoint.
        g.m_280509_(this.x, this.y, this.x + this.width, this.y + 12, FRAME_HI);
        g.m_280653_(font, this.title, this.x + this.width / 2, this.y + 2, TITLE_COLOR);

        // Contents come last so they paint over the chrome.
        this.renderContents(g, font, mouseX, mouseY, partialTick);
    }

    protected abstract void renderContents(GuiGraphics g, Font font, int mouseX, int mouseY, float partialTick);

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!this.open)
            return false;
        // Half-open bounds: a click at exactly x + width or y + height misses, matching
        // isHovering.
        return mouseX >= this.x && mouseX < this.x + this.width
                && mouseY >= this.y && mouseY < this.y + this.height;
    }

    protected boolean isHovering(int px, int py, int w, int h, int mouseX, int mouseY) {
        return mouseX >= px && mouseX < px + w && mouseY >= py && mouseY < py + h;
    }
}
