/*
 * Shared values for the dazzle code: a -1 default, style ids 0 to 3, delays in milliseconds,
 * ratios, a count, a size and a one-megabyte (1048576 bytes) size limit.
 */
package com.baidu.searchbox.ad.dazzle;

public class DazzleConstants {

    public static final int DEFAULT_VALUE = -1;

    public static final int STYLE_0 = 0;
    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;

    public static final int STYLE_3 = 3;

    public static final int DELAY_MS_500 = 500;
    public static final int COUNT_5 = 5;
    public static final float RATIO_HALF = 0.5f;

    public static final float  RATIO_SMALL= 0.06f;
    public static final float RATIO_LARGE = 0.60f;
    public static final int SIZE_100 = 100;
    public static final int DELAY_MS_1000 = 1000;
    public static final int DELAY_MS_3000 = 3000;
    public static final long SIZE_LIMIT_BYTES = 1024 * 1024; // 1M

}
