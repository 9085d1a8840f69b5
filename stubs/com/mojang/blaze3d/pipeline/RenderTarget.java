package com.mojang.blaze3d.pipeline;
// Stand-in of Minecraft 1.20.1 (RenderTarget): only the members this mod calls. Holds only its size; nothing is drawn.

public class RenderTarget {
    /** width */
    public int f_83915_;
    /** height */
    public int f_83916_;

    public RenderTarget(int width, int height) {
        this.f_83915_ = width;
        this.f_83916_ = height;
    }
}
