package net.minecraft.client.gui.screens.worldselection;
// Stand-in of Minecraft 1.20.1 (WorldOpenFlows): only the members this mod calls. The stand-in has no saved worlds: loading one does nothing.

import net.minecraft.client.gui.screens.Screen;

public class WorldOpenFlows {
    /** loadLevel(lastScreen, levelId) */
    public void m_233133_(Screen lastScreen, String levelId) { }
}
