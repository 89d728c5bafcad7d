package com.a.a.math;

import java.util.Random;

public class MathUtil
{
    /**
     * The side is the square root of 16384, i.e. 128, so tableStep is 1/127.
     */
    static final int tableSide = (int)Math.sqrt(16384D);
    private static final float tableStep = 1.0F / ((float)tableSide - 1F);
    public static Random random = new Random();
    
    public MathUtil()
    {
    }

    public static final float sin(float angle) {
        // The mask keeps the index in 0..16383, so negative or large angles wrap around instead of
        // throwing.
        return SinTable.table[((int)(2607.5945F * angle)) & 0x3fff];
    }

    public static float clamp(float value, float min, float max) {
        if (value < min) {
            max = min;
        } else if (value > max) {
        	
        } else {
        	max = value;
        }
        return max;
    }
    public static final float cos(float angle) {
        // Adding a quarter turn reuses the sine table for cosine.
        return SinTable.table[((int)(2607.5945F * (1.5707964F + angle))) & 0x3fff];
    }
    public static float lerp(float start, float end, float t) {
        return start + t * (end - start);
    }
}
