package net.minecraft.client.resources.sounds;
// Stand-in of Minecraft 1.20.1 (AbstractSoundInstance): only the members this mod calls.

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    /** location */
    protected final ResourceLocation f_119572_;
    /** volume */
    protected float f_119573_ = 1.0F;
    /** x, y, z */
    protected double f_119575_;
    protected double f_119576_;
    protected double f_119577_;
    /** looping, delay */
    protected boolean f_119578_;
    protected int f_119579_;
    /** relative */
    protected boolean f_119582_;
    /** random */
    protected final RandomSource f_235066_;

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this(sound.m_11660_(), source, random);
    }

    /**
     * The source is dropped; Minecraft keeps it.
     */
    protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) {
        this.f_119572_ = location;
        this.f_235066_ = random;
    }

    @Override
    public boolean m_7775_() { return f_119578_; }

    /**
     * Minecraft multiplies this by the resolved sound's volume; here the raw field is returned.
     */
    @Override
    public float m_7769_() { return f_119573_; }

    @Override
    public String toString() {
        return "SoundInstance[" + f_119572_ + "]";
    }
}
