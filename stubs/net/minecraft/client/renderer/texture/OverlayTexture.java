package net.minecraft.client.renderer.texture;
// Stand-in of Minecraft 1.20.1 (OverlayTexture): only the members this mod calls.

public class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = 10 << 16;

    private OverlayTexture() { }
}
