package net.minecraft.client.resources.sounds;
// Stand-in of Minecraft 1.20.1 (SoundInstance): only the members this mod calls.

public interface SoundInstance {
    /** isLooping */
    boolean m_7775_();

    /** getVolume */
    float m_7769_();

    /** canStartSilent */
    default boolean m_7784_() {
        return false;
    }
}
