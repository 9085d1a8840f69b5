package net.minecraft.client.renderer;
// Stand-in of Minecraft 1.20.1 (LightTexture): only the members this mod calls.

public class LightTexture {
    private LightTexture() { }

    /** pack(blockLight, skyLight) */
    public static int m_109885_(int block, int sky) {
        return block << 4 | sky << 20;
    }

    /** block(packed) */
    public static int m_109883_(int packed) {
        return (packed & 0xFFFF) >> 4;
    }

    /** sky(packed) */
    public static int m_109894_(int packed) {
        return packed >> 20 & 0xFFFF;
    }
}
