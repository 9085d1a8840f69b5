package net.minecraft.client.resources.sounds;
// Stand-in of Minecraft 1.20.1 (SoundInstance): only the members this mod calls.

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    /** getLocation */
    ResourceLocation m_7904_();

    /** getSource */
    SoundSource m_8070_();

    /** isLooping */
    boolean m_7775_();

    /** getVolume */
    float m_7769_();

    /** getPitch */
    float m_7783_();

    /** canStartSilent */
    default boolean m_7784_() {
        return false;
    }
}
