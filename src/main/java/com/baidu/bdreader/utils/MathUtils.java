package com.baidu.bdreader.utils;

/**
 * Geometry of the loading animation.
 */
public class MathUtils {

    /**
     * The cosine of the angle between sides a and b of a triangle whose third side is c.
     */
    public static float getTriangleConsine(float a, float b, float c) {
        return (a * a + b * b - c * c) / (2 * a * b);
    }

    /** The value rounded half up to the given number of decimal places. */
    public static double getDoubleWithPoint(double value, int places) {
        return java.math.BigDecimal.valueOf(value).setScale(places, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
