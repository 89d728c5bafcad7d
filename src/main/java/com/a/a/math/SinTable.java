package com.a.a.math;

/**
 * Sine of one full turn in 16384 steps; MathUtil indexes it with angle * 16384 / 2pi.
 */
final class SinTable
{
    static final float[] table = new float[16384];

    static {
        for (int i = 0; i < table.length; i++) {
            table[i] = (float)Math.sin(i * 2.0D * Math.PI / 16384D);
        }
    }
}
