package com.dalrerio.location.utils;

import java.util.Random;

public class RandomUtils {
    private static final Random RANDOM;
    private static final int DEFAULT_START = 0;
    private static final int DEFAULT_END = Integer.MAX_VALUE;

    static {
        RANDOM = new Random();
    }

    public static boolean nextBoolean() {
        return RANDOM.nextBoolean();
    }

    public static byte[] nextBytes(int count) {
        byte[] buffer = new byte[count];
        RANDOM.nextBytes(buffer);
        return buffer;
    }

    public static double nextDouble() {
        return nextDouble(DEFAULT_START, Double.MAX_VALUE);
    }

    public static double nextDouble(double startInclusive, double endExclusive) {
        if (startInclusive == endExclusive) {
            return startInclusive;
        }
        return startInclusive + ((endExclusive - startInclusive) * RANDOM.nextDouble());
    }

    public static float nextFloat() {
        return nextFloat(DEFAULT_START, Float.MAX_VALUE);
    }

    public static float nextFloat(float startInclusive, float endExclusive) {
        if (startInclusive == endExclusive) {
            return startInclusive;
        }
        return startInclusive + ((endExclusive - startInclusive) * RANDOM.nextFloat());
    }

    public static int nextInt() {
        return nextInt(DEFAULT_START, DEFAULT_END);
    }

    public static int nextInt(int startInclusive, int endExclusive) {
        if (startInclusive == endExclusive) {
            return startInclusive;
        }
        return startInclusive + RANDOM.nextInt(endExclusive - startInclusive);
    }

    public static long nextLong() {
        return nextLong(DEFAULT_START, Long.MAX_VALUE);
    }

    public static long nextLong(long startInclusive, long endExclusive) {
        if (startInclusive == endExclusive) {
            return startInclusive;
        }
        return (long) nextDouble(startInclusive, endExclusive);
    }
}
