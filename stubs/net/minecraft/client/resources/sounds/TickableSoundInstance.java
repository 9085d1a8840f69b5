package net.minecraft.client.resources.sounds;
// Stand-in of Minecraft 1.20.1 (TickableSoundInstance): only the members this mod calls.

public interface TickableSoundInstance extends SoundInstance {
    /** isStopped */
    boolean m_7801_();

    /** tick */
    void m_7788_();
}
