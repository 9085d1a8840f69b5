package com.mojang.blaze3d.platform;
// Stand-in of Minecraft 1.20.1 (Window): only the members this mod calls. A window of fixed size with GUI scale 1.

public class Window {
    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getGuiScaledWidth */
    public int m_85445_() { return width; }

    /** getGuiScaledHeight */
    public int m_85446_() { return height; }
}
