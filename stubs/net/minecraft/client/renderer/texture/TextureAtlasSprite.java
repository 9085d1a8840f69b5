package net.minecraft.client.renderer.texture;
// Stand-in of Minecraft 1.20.1 (TextureAtlasSprite): only the members this mod calls. A blank sprite covering the whole atlas.

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;
    /** u0, u1, v0, v1 */
    private final float f_118351_ = 0F, f_118352_ = 1F, f_118353_ = 0F, f_118354_ = 1F;

    public TextureAtlasSprite(ResourceLocation name) {
        this.name = name;
    }

    /** getU(0..16) */
    public float m_118367_(double u) {
        return f_118351_ + (f_118352_ - f_118351_) * (float) u / 16F;
    }

    /** getV(0..16) */
    public float m_118393_(double v) {
        return f_118353_ + (f_118354_ - f_118353_) * (float) v / 16F;
    }

    @Override
    public String toString() {
        return "sprite " + name;
    }
}
