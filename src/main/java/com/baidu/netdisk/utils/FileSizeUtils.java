/*
 * Turns byte counts into short size strings with units, and converts bytes to whole KB, MB, GB and
 * TB counts, using the binary multiples of 1024 held in the BYTES_PER_ constants. The size
 * formatters share one ladder: they test the largest unit first and divide by the first unit that
 * fits. The byte form is reached only for values of 10 or less (negatives included), since 100 *
 * size / 1024 is zero below 11. The formatters differ in precision and rounding, and
 * formatFileSizeLocalized takes its patterns from Android string resources. formatSpeed expects
 * KB/s and goes through formatDecimal, and cacheQuotaValue keeps formatted strings for recent
 * quota sizes in a shared concurrent map.
 */
package com.baidu.netdisk.utils;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * Format Related Tools.
 */
public class FileSizeUtils {

    private static final String TAG = "FormatUtil";
    /**
     * DecimalFormat pattern with at least one integer digit and up to two fraction digits,
     * dropping trailing zeros, so 2.0 prints as 2 and 1.456 as 1.46.
     */
    public static final String DECIMAL_PATTERN = "0.##";

    /**
     * The Constant BYTES_PER_KB.
     */
    public static final long BYTES_PER_KB = 1024;

    /**
     * The Constant BYTES_PER_MB.
     */
    public static final long BYTES_PER_MB = 1024 * 1024;

    /**
     * The Constant BYTES_PER_GB.
     */
    public static final long BYTES_PER_GB = 1024 * 1024 * 1024;

    /**
     * The Constant BYTES_PER_TB.
     */
    public static final long BYTES_PER_TB = 1024L * 1024 * 1024 * 1024;

    /**
     * The size tier a large-file guide is shown for: the size in whole gigabytes, rounded up.
     */
    public static int convertFileSize(long fileSize) {
        // Dividing by a double keeps the fraction for the ceiling: 1.5 GB worth of bytes gives
        // 1.5, rounded up to 2; 0 gives 0, and any positive size below 1 GB gives 1.
        return (int) Math.ceil(fileSize / (1024d * 1024d * 1024d));
    }

    /**
     * 自适应单位格式化文件大小
     */
    public static String formatFileSize(long fileSize) {
        String fileSizeString;
        // Thresholds are strict, so a size of exactly 1 MB fails the MB test and prints as
        // 1024.00KB; 11 bytes gives 100 * 11 / 1024 = 1 and prints as 0.01KB, while 10 bytes
        // prints as 10B.
        if (fileSize > BYTES_PER_GB) {
            fileSizeString = String.format("%.2fGB", (float) fileSize / BYTES_PER_GB);
        } else if (fileSize > BYTES_PER_MB) {
            fileSizeString = String.format("%.2fMB", (float) fileSize / BYTES_PER_MB);
        } else if (100 * fileSize / BYTES_PER_KB > 0) {
            fileSizeString = String.format("%.2fKB", (float) fileSize / BYTES_PER_KB);
        } else {
            fileSizeString = String.format("%dB", fileSize);
        }
        return fileSizeString;
    }

    /** Formatted sizes of the account's quota values (used, total), kept as the quota arrives. */
    private static final java.util.Map<Long, String> QUOTA_SIZES = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * A size already cached is just re-formatted in place; a new size arriving while two entries
     * are held clears the map first, so a third distinct size leaves only itself stored.
     */
    public static void cacheQuotaValue(long size) {
        if (!QUOTA_SIZES.containsKey(size) && QUOTA_SIZES.size() >= 2) {
            QUOTA_SIZES.clear();
        }
        QUOTA_SIZES.put(size, formatFileSize(size));
    }

    /**
     * 自适应单位格式化文件大小 (KB 注意：显示时向上取整）
     */
    public static String formatFileSizeLocalized(Context context, long fileSize) {
        // Zero and negative sizes short-circuit to the bare text 0, without any unit resource.
        if (fileSize <= 0) {
            return "0";
        }
        String fileSizeString;
        if (fileSize > BYTES_PER_GB) {
            fileSizeString = String.format(context.getString(R.string.format_utils_file_size_gb), 
                    (float) fileSize / BYTES_PER_GB);
        } else if (fileSize > BYTES_PER_MB) {
            fileSizeString = String.format(context.getString(R.string.format_utils_file_size_mb), 
                    (float) fileSize / BYTES_PER_MB);
        } else if (100 * fileSize / BYTES_PER_KB > 0) {
            // Only this branch rounds up to a whole number, so its resource pattern must take an
            // integer: 1500 bytes is 1.46 KB and shows as 2, and 11 bytes shows as 1. The GB and
            // MB resources receive a float and the byte resource a long.
            fileSizeString = String.format(context.getString(R.string.format_utils_file_size_kb), 
                    (int) Math.ceil(((float) fileSize/BYTES_PER_KB)));
        } else {
            fileSizeString = String.format(context.getString(R.string.format_utils_file_size_b), fileSize);
        }
        return fileSizeString;
    }

    /**
     * 根据文件大小和当前速度估算剩余时间
     */
    public static String formatEstimatedTime(Context context, long fileSize, long curSpeed) {
        // A zero or negative speed would make the quotient infinite or negative, so an empty
        // string is returned instead.
        if (curSpeed <= 0) {
            return "";
        }

        String timeStirng;
        // The units are whatever the caller pairs. The quotient is rounded up: 1000 over 30 gives
        // 33.3 and then 34, shown with the seconds text, and 6000 over 50 gives 120, shown as 2
        // with the minutes text. At 60000 or more, a fixed text with no number is used.
        int leftTime = (int)Math.ceil(fileSize / (curSpeed * 1.0f));
        if (leftTime >= 60 * 1000) {
            timeStirng = context.getString(R.string.format_utils_time_thousand_minute);
        } else if (leftTime >= 60) {
            int min = leftTime / 60;
            timeStirng = String.format(context.getString(R.string.format_utils_time_minute), min);
        } else {
            timeStirng = String.format(context.getString(R.string.format_utils_time_second), leftTime);
        }

        return timeStirng;
    }

    /**
     * 自适应单位格式化文件大小，不足10T时为整数
     */
    public static String formatSizeCompact(long fileSize) {
        String fileSizeString;
        // Ten terabytes or more keep one decimal; below that every unit uses integer division,
        // which truncates, so 1.9 GB shows as 1G and 5 TB as 5120G.
        if (fileSize >=  BYTES_PER_TB * 10) {
            fileSizeString = String.format("%.1fT", fileSize * 1.0 / BYTES_PER_TB);
        } else if (fileSize > BYTES_PER_GB) {
            fileSizeString = String.format("%dG", fileSize / BYTES_PER_GB);
        } else if (fileSize > BYTES_PER_MB) {
            fileSizeString = String.format("%dM", fileSize / BYTES_PER_MB);
        } else if (100 * fileSize / BYTES_PER_KB > 0) {
            fileSizeString = String.format("%dK", fileSize / BYTES_PER_KB);
        } else {
            fileSizeString = String.format("%d", fileSize);
        }
        return fileSizeString;
    }

    /**
     * 自适应单位格式化文件大小
     * 介于1G-10T返回1位小数
     */
    public static String formatSizeCompactOneDecimal(long fileSize) {
        String fileSizeString;
        if (fileSize >= BYTES_PER_TB * 10) {
            fileSizeString = String.format("%.1fT", fileSize * 1.0 / BYTES_PER_TB);
        } else if (fileSize > BYTES_PER_GB) {
            // This branch is the only difference from formatSizeCompact: sizes above 1 GB and
            // under 10 TB keep one decimal, so 1.5 GB gives 1.5G instead of 1G.
            fileSizeString = String.format("%.1fG", fileSize * 1.0 / BYTES_PER_GB);
        } else if (fileSize > BYTES_PER_MB) {
            fileSizeString = String.format("%dM", fileSize / BYTES_PER_MB);
        } else if (100 * fileSize / BYTES_PER_KB > 0) {
            fileSizeString = String.format("%dK", fileSize / BYTES_PER_KB);
        } else {
            fileSizeString = String.format("%d", fileSize);
        }
        return fileSizeString;
    }

    /**
     * 文件大小自适应单位（保留1位小数）
     */
    public static String formatFileSizeOneDecimal(long fileSize) {
        String fileSizeString;
        // Only this ladder tests terabytes with >=, so exactly 1 TB prints as 1.0TB rather than
        // 1024.0GB.
        if (fileSize >=  BYTES_PER_TB) {
            fileSizeString = String.format("%.1fTB", (float) fileSize / BYTES_PER_TB);
        } else if (fileSize > BYTES_PER_GB) {
            fileSizeString = String.format("%.1fGB", (float) fileSize / BYTES_PER_GB);
        } else if (fileSize > BYTES_PER_MB) {
            fileSizeString = String.format("%.1fMB", (float) fileSize / BYTES_PER_MB);
        } else if (100 * fileSize / BYTES_PER_KB > 0) {
            fileSizeString = String.format("%.1fKB", (float) fileSize / BYTES_PER_KB);
        } else {
            fileSizeString = String.format("%dB", fileSize);
        }
        return fileSizeString;
    }

    /**
     * 格式化速度 加上单位KB/s、MB/s、GB/s 最多保留两位小数
     * @param fileSize KB/s
     * @return 速度字符串
     */
    public static String formatSpeed(long fileSize) {
        String fileSizeString;
        // Zero is bumped to 1 so it prints as 1KB/s. Because the input is already in KB/s, the
        // thresholds sit one unit lower: above 1048576 it divides by BYTES_PER_MB for GB/s, and
        // above 1024 by BYTES_PER_KB for MB/s. So 2048 gives 2MB/s and 1500 gives 1.46MB/s.
        if (0 == fileSize) {
            fileSize = 1L;
        }
        if (fileSize > BYTES_PER_GB/1024) {
            fileSizeString = formatNumberWithUnit(fileSize / (double) BYTES_PER_MB,
                    "GB/s");
        } else if (fileSize > BYTES_PER_KB) {
            fileSizeString = formatNumberWithUnit(fileSize / (double) BYTES_PER_KB,
                    "MB/s");
        } else {
            fileSizeString = formatNumberWithUnit(fileSize, "KB/s");

        }
        return fileSizeString;
    }

    public static String formatNumberWithUnit(double num, String message) {
        return formatDecimal(num, DECIMAL_PATTERN, message);
    }

    /**
     * 格式化小数 拼接单位
     * @return 处理结果
     */
    public static String formatDecimal(double value, String pattern, String message) {
        // A new DecimalFormat is built per call in the default locale, so the decimal separator
        // follows the device settings; rounding is DecimalFormat's default half-even.
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        String str = decimalFormat.format(value);
        return str + message;
    }

    /**
     * Transform bytes into kilobytes.
     * 
     * @param bytes
     *            the source bytes.
     * @return the kilobytes number.
     */
    public static int bytesToKb(long bytes) {
        // Integer division truncates, so 1536 bytes gives 1; the long quotient is then narrowed to
        // int, as in the three methods below.
        return (int) (bytes / BYTES_PER_KB);
    }

    /**
     * Transform bytes into megabytes.
     * 
     * @param bytes
     *            the source bytes.
     * @return the megabytes number.
     */
    public static int bytesToMb(long bytes) {
        return (int) (bytes / BYTES_PER_MB);
    }

    /**
     * Transform bytes into gigabytes.
     * 
     * @param bytes
     *            the source bytes.
     * @return the gigabytes number.
     */
    public static int bytesToGb(long bytes) {
        return (int) (bytes / BYTES_PER_GB);
    }

    /**
     * Transform bytes into terabytes.
     * 
     * @param bytes
     *            the source bytes.
     * @return the terabytes number.
     */
    public static int bytesToTb(long bytes) {
        return (int) (bytes / BYTES_PER_TB);
    }
}
