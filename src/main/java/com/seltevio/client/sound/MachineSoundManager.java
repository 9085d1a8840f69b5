package com.seltevio.client.sound;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;

/**
 * Client-only registry keeping at most one loop per machine position. Call {@link #tick} every
 * client tick with the machine's desired state; the manager rebuilds the sound instance when it
 * becomes active and stops it when it goes idle.
 */
public final class MachineSoundManager {

    private static final Map<BlockPos, MachineLoopSoundInstance> ACTIVE = new HashMap<>();

    private MachineSoundManager() {
    }

    public static void tick(BlockPos pos, SoundEvent sound, boolean shouldPlay,
                            BooleanSupplier keepAlive, DoubleSupplier volumeSupplier) {
        // A stored instance that has finished counts as inactive, so it gets replaced below.
        MachineLoopSoundInstance existing = ACTIVE.get(pos);
        boolean active = existing != null && Minecraft.m_91087_().m_91106_().m_120403_(existing);

        // Build a new instance rather than restart the old one, since the old one may have stopped
        // itself.
        if (shouldPlay && !active) {
            MachineLoopSoundInstance instance =
                    new MachineLoopSoundInstance(sound, pos, keepAlive, volumeSupplier);
            Minecraft.m_91087_().m_91106_().m_120367_(instance);
            ACTIVE.put(pos.m_7949_(), instance);
        } else if (!shouldPlay && existing != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(existing);
            ACTIVE.remove(pos);
        }
    }

    /**
     * Unconditional stop, for when the machine goes away. Does nothing for an unknown position.
     */
    public static void stop(BlockPos pos) {
        MachineLoopSoundInstance existing = ACTIVE.remove(pos);
        if (existing != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(existing);
        }
    }
}
