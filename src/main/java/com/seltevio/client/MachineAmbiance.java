/*
 * Plays the freezer's looping sound and, while it runs with its door open, spawns cold-air
 * particles, all on the client. freezer passes the running state to MachineSoundManager through
 * loop on every call. It then picks particle positions in the model's own frame with between, and
 * spawn turns those positions by quarter turns to match the block's facing before adding the block
 * position.
 */
package com.seltevio.client;

import com.seltevio.block.entity.FreezerBlockEntity;
import com.seltevio.client.sound.MachineSoundManager;
import com.seltevio.registry.ModSounds;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Son en boucle et particules d'une machine au travail, côté client.
 */
public final class MachineAmbiance {

    private MachineAmbiance() {
    }

    public static void freezer(Level level, BlockPos pos, BlockState state, FreezerBlockEntity be) {
        // The sound update comes before the early return, so the manager also hears when the
        // machine stops. The method reference lets the manager check the running state again
        // later.
        loop(pos, ModSounds.FREEZER_LOOP.get(), be.isRunning(), be::isRunning);

        if (!be.isRunning() || !be.isDoorOpen()) {
            return;
        }
        // Porte ouverte : de l'air froid retombe du bac, avec parfois des flocons qui montent.
        RandomSource r = level.m_213780_();
        // Offset 270 gives rot 0 for a facing whose angle value is 90 (90 + 180 − 270). An angle
        // value of 0 gives −90, which wraps to 270.
        int rot = yRot(state.m_61143_(BlockStateProperties.f_61374_), 270);
        spawn(level, pos, rot, ParticleTypes.f_123796_,
                between(r, 0.12, 0.88), 0.86, between(r, 0.12, 1.88),
                between(r, -0.01, 0.01), -0.015, between(r, -0.01, 0.01));
        // The second particle rises (vy 0.02) and is spawned only when this random draw with bound
        // 3 returns 0.
        if (r.m_188503_(3) == 0) {
            spawn(level, pos, rot, ParticleTypes.f_175821_,
                    between(r, 0.15, 0.85), 0.80, between(r, 0.15, 1.85),
                    0.0, 0.02, 0.0);
        }
    }

    // ---------------------------------------------------------------- le son

    private static void loop(BlockPos pos, SoundEvent sound, boolean running, BooleanSupplier keepAlive) {
        MachineSoundManager.tick(pos, sound, running, keepAlive,
                () -> 1.0);
    }


    // ------------------------------------------------------------- les effets

    /** Rotation modèle → monde, en degrés multiples de 90. */
    private static int northBased(BlockState state) {
        return state.m_61138_(BlockStateProperties.f_61374_)
                ? yRot(state.m_61143_(BlockStateProperties.f_61374_), 0) : 0;
    }

    private static int yRot(Direction facing, int offset) {
        return Math.floorMod((int) facing.m_122435_() + 180 - offset, 360);
    }

    /** Fait apparaître une particule à une position du modèle, tournée de yRot degrés dans le bloc. */
    private static void spawn(Level level, BlockPos pos, int yRot,
                              ParticleOptions particle, double x, double y, double z,
                              double vx, double vy, double vz) {
        // Each pass is a quarter turn inside the block: (x, z) becomes (1 − z, x), and the
        // velocity turns with it. For example, x 0.2, z 0.5 becomes x 0.5, z 0.2 after one pass. A
        // yRot that is not a multiple of 90 is truncated by the integer division.
        for (int i = 0; i < yRot / 90; i++) {
            double tx = x;
            x = 1.0 - z;
            z = tx;
            double tv = vx;
            vx = -vz;
            vz = tv;
        }
        level.m_7106_(particle, pos.m_123341_() + x, pos.m_123342_() + y, pos.m_123343_() + z, vx, vy, vz);
    }

    private static double between(RandomSource r, double a, double b) {
        // Scales the draw by b − a and adds a: a draw of 0.5 between 0.12 and 0.88 gives 0.5.
        return a + r.m_188500_() * (b - a);
    }
}
