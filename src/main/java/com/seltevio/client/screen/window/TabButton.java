/*
 * Button with a custom painted tab look and a plain String label. m_5691_ runs the supplied
 * Runnable, while the superclass gets an empty lambda and an empty Component. m_87963_ draws an
 * INK outline and a gradient. It also draws the label centred by its measured width. Hover inverts
 * the colours.
 */
package com.seltevio.client.screen.window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TabButton extends Button {

    private static final int TAB = 0xFF3A3A3A;
    private static final int TAB_HI = 0xFFE7C766;
    private static final int INK = 0xFF1A1A1A;

    private final Font font;
    private final String label;
    private final Runnable onClick;

    public TabButton(int x, int y, int w, int h, Font font, String label, Runnable onClick) {
        // The superclass message is empty; the visible text comes only from the label field drawn
        // below.
        super(x, y, w, h, Component.m_237119_(), b -> {}, f_252438_);
        this.font = font;
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public void m_5691_() {
        this.onClick.run();
    }

    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        boolean hover = this.m_274382_();
        // One pixel of INK surrounds the tab; the gradient runs TAB_HI over TAB when hovered and
        // TAB over INK otherwise.
        g.m_280509_(this.m_252754_() - 1, this.m_252907_() - 1, this.m_252754_() + this.f_93618_ + 1, this.m_252907_() + this.f_93619_ + 1, INK);
        g.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_,
                hover ? TAB_HI : TAB, hover ? TAB : INK);
        // Centred from the measured width: a 60-wide tab with a 24-wide label starts the text 18
        // pixels in.
        int tw = this.font.m_92895_(this.label);
        // Text switches to INK under hover so it contrasts with the light top colour.
        g.m_280056_(this.font, this.label, this.m_252754_() + (this.f_93618_ - tw) / 2, this.m_252907_() + 5,
                hover ? INK : 0xFFE9D8B0, false);
    }
}
