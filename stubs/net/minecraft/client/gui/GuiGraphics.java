package net.minecraft.client.gui;
// Stand-in of Minecraft 1.20.1 (GuiGraphics): only the members this mod calls. Every draw call draws nothing; the pose stack is real and drawString returns where the text ends.
// The strings (drawString, renderTooltip, renderComponentTooltip) and items (renderItem) drawn are kept in standin$drawn, with where they were drawn, for tests to read.

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    /** What was drawn (a String or an ItemStack) and where, in drawing order. */
    public final List<Drawn> standin$drawn = new ArrayList<>();

    public record Drawn(Object what, int x, int y) { }

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) { }

    /** pose */
    public PoseStack m_280168_() { return pose; }

    /** fill */
    public void m_280509_(int x0, int y0, int x1, int y1, int color) { }

    /** fillGradient */
    public void m_280024_(int x0, int y0, int x1, int y1, int colorFrom, int colorTo) { }

    /** drawString(Font, String, x, y, color, shadow) */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        standin$drawn.add(new Drawn(text, x, y));
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    /** drawString(Font, Component, x, y, color, shadow) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /** drawString(Font, FormattedCharSequence, x, y, color, shadow) */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, FormattedCharSequence.text(text), x, y, color, shadow);
    }

    /** drawCenteredString(Font, Component, x, y, color) */
    public void m_280653_(Font font, Component text, int x, int y, int color) { }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
        standin$drawn.add(new Drawn(stack, x, y));
    }

    /** renderItemDecorations */
    public void m_280370_(Font font, ItemStack stack, int x, int y) { }

    /** renderTooltip(Font, ItemStack, x, y) */
    public void m_280153_(Font font, ItemStack stack, int x, int y) { }

    /** renderTooltip(Font, Component, x, y) */
    public void m_280557_(Font font, Component text, int x, int y) {
        standin$drawn.add(new Drawn(text.getString(), x, y));
    }

    /** renderComponentTooltip */
    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        for (Component line : lines) standin$drawn.add(new Drawn(line.getString(), x, y));
    }
}
