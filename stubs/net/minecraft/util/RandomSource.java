// Stand-in for Minecraft's RandomSource: a seeded random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {

    private final Random random;

    public RandomSource(long seed) { random = new Random(seed); }

    /** int in [0, bound) */
    public int m_188503_(int bound) { return random.nextInt(bound); }

    /** double in [0, 1) */
    public double m_188500_() { return random.nextDouble(); }
}
