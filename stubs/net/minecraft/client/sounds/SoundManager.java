package net.minecraft.client.sounds;
// Stand-in of Minecraft 1.20.1 (SoundManager): only the members this mod calls. Nothing is heard: it keeps the playing instances and ticks the tickable ones.

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    private final Set<SoundInstance> playing = new LinkedHashSet<>();

    /** play: a silent sound starts only if it may start silent. */
    public void m_120367_(SoundInstance sound) {
        if (sound.m_7769_() <= 0.0F && !sound.m_7784_()) return;
        playing.add(sound);
    }

    /** stop */
    public void m_120399_(SoundInstance sound) {
        playing.remove(sound);
    }

    /** The sounds playing now (the stand-in's view for tests). */
    public Set<SoundInstance> standin$playing() {
        return java.util.Collections.unmodifiableSet(playing);
    }

    /** isActive */
    public boolean m_120403_(SoundInstance sound) {
        return playing.contains(sound);
    }

    /** tick: tickable sounds tick and leave once stopped; a one-shot sound that does not loop is over. */
    public void m_120389_(boolean paused) {
        if (paused) return;
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if (sound instanceof TickableSoundInstance tickable) {
                tickable.m_7788_();
                if (tickable.m_7801_()) playing.remove(sound);
            } else if (!sound.m_7775_()) {
                // A one-shot leaves on the first unpaused tick; Minecraft keeps it until its audio
                // ends.
                playing.remove(sound);
            }
        }
    }
}
