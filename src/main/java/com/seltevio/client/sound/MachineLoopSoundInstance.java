/*
 * Sound tied to the centre of one block, in the BLOCKS category. Each tick it recomputes its
 * volume from the caller's supplier, scaled by MACHINE_VOLUME and faded by the listener's vertical
 * distance. m_7788_ keeps updating while a level exists and keepAlive returns true, and calls
 * m_119609_ as soon as either fails.
 */
package com.seltevio.client.sound;

import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class MachineLoopSoundInstance extends AbstractTickableSoundInstance {

    private static final float MACHINE_VOLUME = 0.5f;
    /**
     * With range 3 and fade 1, volume is full within 2 blocks of the block centre's height, zero
     * at 3 or more, linear in between.
     */
    private static final double VERTICAL_RANGE = 3.0;
    private static final double VERTICAL_FADE = 1.0;

    private final BlockPos pos;
    private final BooleanSupplier keepAlive;
    private final DoubleSupplier volumeSupplier;

    public MachineLoopSoundInstance(SoundEvent sound, BlockPos pos, BooleanSupplier keepAlive,
                                    DoubleSupplier volumeSupplier) {
        super(sound, SoundSource.BLOCKS, RandomSource.m_216327_());
        this.pos = pos.m_7949_();
        this.keepAlive = keepAlive;
        this.volumeSupplier = volumeSupplier;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        // Centre of the block: each coordinate plus 0.5.
        this.f_119575_ = pos.m_123341_() + 0.5;
        this.f_119576_ = pos.m_123342_() + 0.5;
        this.f_119577_ = pos.m_123343_() + 0.5;
        // Set at construction so the first played volume already includes the vertical fade.
        this.f_119573_ = currentVolume();
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public boolean m_7784_() {
        return true;
    }

    public void m_7788_() {
        if (Minecraft.m_91087_().f_91073_ != null && this.keepAlive.getAsBoolean()) {
            this.f_119573_ = currentVolume();
        } else {
            this.m_119609_();
        }
    }

    private float currentVolume() {
        float asked = (float) this.volumeSupplier.getAsDouble() * MACHINE_VOLUME;
        LocalPlayer listener = Minecraft.m_91087_().f_91074_;
        if (listener == null) {
            // With no local player there is nothing to measure against, so the unfaded volume is
            // used.
            return asked;
        }
        // E.g. listener y 66.0 over a block at y 64: height 1.5, fade 1.5 kept at 1.0, full
        // volume; at height 2.5 the fade is 0.5, half volume.
        double height = Math.abs(listener.m_20186_() - (this.pos.m_123342_() + 0.5));
        double fade = (VERTICAL_RANGE - height) / VERTICAL_FADE;
        return asked * (float) Mth.m_14008_(fade, 0.0, 1.0);
    }
}
