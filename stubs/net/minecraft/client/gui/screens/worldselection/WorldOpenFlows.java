package net.minecraft.client.gui.screens.worldselection;
// Stand-in of Minecraft 1.20.1 (WorldOpenFlows): only the members this mod calls. The stand-in has no saved worlds: loading one enters the host's fresh world.

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import standin.Host;

public class WorldOpenFlows {
    /** loadLevel(lastScreen, levelId): the host's fresh world, its level and player on the client, the screen closed. */
    public void m_233133_(Screen lastScreen, String levelId) {
        // levelId and lastScreen are ignored, while Minecraft opens the save named by levelId.
        Host.boot(Dist.CLIENT).newWorld();
    }
}
