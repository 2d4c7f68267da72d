package com.baidu.netdisk.sns.util.size;

import java.text.DecimalFormat;

/**
 * A file size split into its number and its unit, for texts that set them apart.
 */
public final class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SizeFormatter() {
    }

    /**
     * The size in the largest unit that keeps the number at 1 or more: {number, unit}, the number
     * whole when rounded, else with up to two decimals (1536 gives {"1.5", "KB"}).
     */
    public static String[] format(long size, boolean rounded) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{new DecimalFormat(rounded ? "0" : "0.##").format(value), UNITS[unit]};
    }
}
