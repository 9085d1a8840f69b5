package net.minecraft.util;

// Stand-in of Minecraft 1.20.1 (RandomSource): only the members this mod calls.
import java.util.Random;

public interface RandomSource {
    /** create */
    static RandomSource m_216327_() {
        // java.util.Random here; Minecraft's create returns its own generator.
        return new Simple(new Random());
    }

    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextFloat */
    float m_188501_();

    /** nextDouble */
    double m_188500_();

    /** A java.util.Random behind the interface. */
    final class Simple implements RandomSource {
        private final Random random;

        Simple(Random random) {
            this.random = random;
        }

        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
    }
}
