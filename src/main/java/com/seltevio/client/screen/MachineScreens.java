/*
 * Static drawing helpers shared by the machine screens: vertical gauges for energy, fluid and
 * chemicals, hover tooltips giving stored and capacity, and a small OUT badge. Every gauge draws a
 * 1-pixel INK border and a dark gradient. When capacity is positive, it then draws a fill rising
 * from the bottom in proportion to stored / capacity, clamped to 1. Chemical gauges can blend a
 * gas tint into their colours through mix.
 */
package com.seltevio.client.screen;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class MachineScreens {

    private static final int INK = 0xFF241A0E;
    private static final int ENERGY = 0xFFB82222;
    private static final int ENERGY_HI = 0xFFE74A3A;
    private static final int WATER = 0xFF2A5A8A;
    private static final int WATER_HI = 0xFF4A82B8;
    private static final int GAS = 0xFF6A7A32;
    private static final int GAS_HI = 0xFF8CA24A;

    private MachineScreens() {
    }

    /**
     * These tints are plain RGB without alpha; mix reads only their colour bytes and sets full
     * alpha itself.
     */
    public static final int TINT_BIOGAZ = 0x8A9A4A;
    public static final int TINT_CO2 = 0x8C8C8C;
    public static final int TINT_METHANE = 0x4A90D9;
    public static final int TINT_HYDROCARBON = 0xB8722A;

    public static void energyGauge(GuiGraphics g, int x0, int y0, int x1, int y1, int stored, int capacity) {
        g.m_280509_(x0 - 1, y0 - 1, x1 + 1, y1 + 1, INK);
        g.m_280024_(x0, y0, x1, y1, 0xFF2A1A1A, 0xFF1A1010);
        if (capacity <= 0) return;
        // Float division avoids integer truncation. For example, 2,500 of 10,000 in a 70-pixel
        // gauge gives 0.25, and Math.round(17.5) = 18, so the fill starts 18 pixels above y1.
        float frac = Math.min(1f, stored / (float) capacity);
        int fillY = y1 - Math.round((y1 - y0) * frac);
        // Skips the fill when it rounds to no pixels. A negative stored puts fillY below y1, so it
        // is skipped here too.
        if (fillY < y1) {
            g.m_280024_(x0, fillY, x1, y1, ENERGY_HI, ENERGY);
        }
    }

    public static void fluidGauge(GuiGraphics g, int x0, int y0, int x1, int y1, int stored, int capacity) {
        fluidGauge(g, x0, y0, x1, y1, stored, capacity, WATER, WATER_HI);
    }

    private static void fluidGauge(GuiGraphics g, int x0, int y0, int x1, int y1, int stored, int capacity, int color, int colorHi) {
        g.m_280509_(x0 - 1, y0 - 1, x1 + 1, y1 + 1, INK);
        g.m_280024_(x0, y0, x1, y1, 0xFF16222E, 0xFF0E161E);
        if (capacity <= 0) return;
        float frac = Math.min(1f, stored / (float) capacity);
        int fillY = y1 - Math.round((y1 - y0) * frac);
        if (fillY < y1) {
            g.m_280024_(x0, fillY, x1, y1, colorHi, color);
        }
    }

    public static void chemicalGauge(GuiGraphics g, int x0, int y0, int x1, int y1, long stored, long capacity) {
        chemicalGauge(g, x0, y0, x1, y1, stored, capacity, GAS, GAS_HI);
    }

    public static void chemicalGauge(GuiGraphics g, int x0, int y0, int x1, int y1, long stored, long capacity, int gasColor) {
        // Both colours move 60 % of the way from the base gas colours toward the given tint.
        chemicalGauge(g, x0, y0, x1, y1, stored, capacity,
                mix(GAS, gasColor, 0.6f), mix(GAS_HI, gasColor, 0.6f));
    }

    private static void chemicalGauge(GuiGraphics g, int x0, int y0, int x1, int y1, long stored, long capacity, int color, int colorHi) {
        g.m_280509_(x0 - 1, y0 - 1, x1 + 1, y1 + 1, INK);
        g.m_280024_(x0, y0, x1, y1, 0xFF1E2214, 0xFF14180E);
        if (capacity <= 0) return;
        float frac = Math.min(1f, stored / (float) capacity);
        int fillY = y1 - Math.round((y1 - y0) * frac);
        if (fillY < y1) {
            g.m_280024_(x0, fillY, x1, y1, colorHi, color);
        }
    }

    public static void chemicalTooltip(GuiGraphics g, Font font, int x0, int y0, int x1, int y1,
            int mouseX, int mouseY, long stored, long capacity) {
        // The hover test treats x1 and y1 as exclusive bounds, matching the area the gauge fills.
        if (isHovering(x0, y0, x1, y1, mouseX, mouseY)) {
            g.m_280557_(font,
                    Component.m_237113_(format(stored) + " / " + format(capacity) + " mB"),
                    mouseX, mouseY);
        }
    }

    public static void energyTooltip(GuiGraphics g, Font font, int x0, int y0, int x1, int y1,
            int mouseX, int mouseY, int stored, int capacity) {
        if (isHovering(x0, y0, x1, y1, mouseX, mouseY)) {
            g.m_280557_(font, Component.m_237113_(format(stored) + " / " + format(capacity) + " FE"), mouseX, mouseY);
        }
    }

    public static void fluidTooltip(GuiGraphics g, Font font, int x0, int y0, int x1, int y1,
            int mouseX, int mouseY, int stored, int capacity) {
        if (isHovering(x0, y0, x1, y1, mouseX, mouseY)) {
            g.m_280557_(font, Component.m_237113_(format(stored) + " / " + format(capacity) + " mB"), mouseX, mouseY);
        }
    }

    public static void outputBadge(GuiGraphics g, Font font, int cx, int y) {
        int w = 20, h = 10;
        // Centres the 20-pixel badge on cx, and the text inside it, using integer halves, so an
        // odd leftover pixel falls on the right.
        int x = cx - w / 2;
        g.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, INK);
        g.m_280024_(x, y, x + w, y + h, 0xFF5CAA5C, 0xFF3A7A3A);
        String label = "OUT";
        int tw = font.m_92895_(label);
        g.m_280056_(font, label, x + (w - tw) / 2, y + 1, 0xFFEDEDED, false);
    }

    private static boolean isHovering(int x0, int y0, int x1, int y1, int mouseX, int mouseY) {
        return mouseX >= x0 && mouseX < x1 && mouseY >= y0 && mouseY < y1;
    }

    private static String format(long n) {
        // The %,d pattern groups thousands with the default locale's separator, for example 12000
        // as 12,000 in an English locale.
        return String.format("%,d", n);
    }

    private static int mix(int base, int tint, float tintWeight) {
        int br = (base >> 16) & 0xFF, bg = (base >> 8) & 0xFF, bb = base & 0xFF;
        int tr = (tint >> 16) & 0xFF, tg = (tint >> 8) & 0xFF, tb = tint & 0xFF;
        // Each channel is a weighted average. For example, red 0x6A (106) of GAS with 0x4A (74) of
        // TINT_METHANE at weight 0.6 gives 106 × 0.4 + 74 × 0.6 = 86.8, rounded to 87.
        int r = Math.round(br * (1 - tintWeight) + tr * tintWeight);
        int g = Math.round(bg * (1 - tintWeight) + tg * tintWeight);
        int b = Math.round(bb * (1 - tintWeight) + tb * tintWeight);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
