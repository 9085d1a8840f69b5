package net.minecraft.client.resources.sounds;
// Stand-in of Minecraft 1.20.1 (SimpleSoundInstance): only the members this mod calls.

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    /**
     * The pitch argument is ignored here, whereas Minecraft keeps it for getPitch.
     */
    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, RandomSource random,
                               boolean looping, int delay, double x, double y, double z, boolean relative) {
        super(location, source, random);
        this.f_119573_ = volume;
        this.f_119575_ = x;
        this.f_119576_ = y;
        this.f_119577_ = z;
        this.f_119578_ = looping;
        this.f_119579_ = delay;
        this.f_119582_ = relative;
    }

    /** forUI(sound, pitch): a quiet, non-positional interface sound. */
    public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound.m_11660_(), SoundSource.MASTER, 0.25F, pitch, RandomSource.m_216327_(),
                false, 0, 0.0, 0.0, 0.0, true);
    }
}
