package net.minecraft.client.gui.components;
// Stand-in of Minecraft 1.20.1 (Renderable): only the members this mod calls.

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    /** render */
    void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
