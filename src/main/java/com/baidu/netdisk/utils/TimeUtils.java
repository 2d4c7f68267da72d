/*
 * Turns epoch-millisecond timestamps into display strings and back, and does calendar arithmetic
 * between dates. Most formatters build a fresh SimpleDateFormat through createFormat, which works
 * in the device's default locale and time zone. Most relative formatters read day-of-year, month,
 * week and year from one Calendar set to the target, reset that Calendar to the current time, and
 * pick a text branch from the differences. The countdown and remaining-time methods measure
 * targetTime minus System.currentTimeMillis and return an empty string for zero or past targets;
 * formatRemainingYearMonthDay hands sub-day gaps to formatDuration. The class holds no mutable
 * state, so calls need no order.
 */
package com.baidu.netdisk.utils;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    private static final String TAG = "DateUtil";
    /**
     * All these patterns are applied through createFormat, which uses the default locale and time
     * zone; only formatDuration switches a formatter to gmtZoneId.
     */
    private static final String hourMinuteFormat = "HH:mm";
    private static final String dateFormat = "yyyy-MM-dd";
    private static final String yearFormat = "yyyy";
    private static final String monthFormat = "MM";
    private static final String dayFormat = "dd";
    private static final String monthDayFormat = "MM-dd";
    private static final String monthDayTimeFormat = "MM-dd HH:mm";
    private static final String chineseMonthDayTimeFormat = "MM月dd日HH:mm";
    private static final String dottedMonthDayTimeFormat = "MM.dd HH:mm";
    private static final String dateTimeFormat = "yyyy-MM-dd HH:mm";
    private static final String chineseDateTimeFormat = "yyyy年MM月dd日HH:mm";
    private static final String fullDateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    private static final String colonDateTimeFormat = "yyyy:MM:dd HH:mm:ss";
    private static final String weekdayFormat = "EEEE";
    private static final String yesterdayText = "昨天";
    /**
     * 最长到时分秒
     */
    private static final String timeFormat = "HH:mm:ss";
    /**
     * 表示使用GMT+0时区， 而不是当地时区
     */
    private static final String gmtZoneId = "GMT+0";

    /**
     * 分钟单位
     */
    private static final String minuteUnit = "分钟";

    /**
     * 小时单位
     */
    private static final String hourUnit = "小时";

    /**
     * 日期单位
     */
    private static final String dayUnit = "日";

    /**
     * 月份单位
     */
    private static final String monthUnit = "月";

    /**
     * 年单位
     */
    private static final String yearUnit = "年";

    /**
     * 刚刚文案
     */
    private static final String justNowText = "刚刚";

    /**
     * 之前文案
     */
    private static final String minutesAgoSuffix = "分钟前";

    /**
     * SimpleDateFormat is not thread-safe, so building one per call lets these static methods run
     * on any thread without sharing a formatter.
     */
    private static SimpleDateFormat createFormat(String formatString) {
        // 不用保存对象 用的时候再创建
        SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.getDefault());
        return sdf;
    }

    /**
     * The day, week and 30-day constants chain from MILLIS_PER_MINUTE, a long, so even
     * MILLIS_PER_30_DAYS (2,592,000,000) is computed without int overflow.
     */
    public static final long MILLIS_PER_SECOND = 1000;
    /**
     * (毫秒) 1分钟.
     */
    private static final long MILLIS_PER_MINUTE = 60 * 1000;
    /**
     * (毫秒) 1小时.
     */
    public static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
    /**
     * (毫秒) 1天.
     */
    private static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;
    /**
     * (毫秒) 1周
     */
    public static final long MILLIS_PER_WEEK = MILLIS_PER_DAY * 7;

    /**
     * (毫秒) 30天
     */
    public static final long MILLIS_PER_30_DAYS = MILLIS_PER_DAY * 30;

    /**
     * 根据需求智能格式化显示时间
     * 同一年 : 今天 : 13:20
     * 同一年 : 昨天：昨天 06:58
     * 同一年 : 更早 : MM-dd HH:mm
     * 不同年 : yyyy-MM-dd HH:mm
     */
    public static String formatSmartTime(long timestamp) {
        // Only an exact zero is treated as missing. The target's day-of-year and year must be read
        // before the same Calendar is reset to now.
        if (timestamp == 0) {
            return "";
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);

        int target = cal.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        int targetYear = cal.get(Calendar.YEAR);

        cal.setTimeInMillis(System.currentTimeMillis());
        int now = cal.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        int nowYear = cal.get(Calendar.YEAR);

        boolean isSameYear = targetYear == nowYear;

        // The day difference means something only within one year. A target on the last day of
        // last year, seen on the first day of this one, takes the different-year branch, not
        // yesterday. A future time this year gives a negative differ and falls to the MM-dd HH:mm
        // form.
        int differ = now - target;

        StringBuffer str = new StringBuffer();

        if (isSameYear) {
            //同一年
            if (differ == 0) {
                //同一天
                str.append(createFormat(hourMinuteFormat).format(new Date(timestamp)));

            } else if (differ == 1) {
                //昨天
                str.append(yesterdayText);
                // The yesterday text and the HH:mm time are joined with no separator.
                str.append(createFormat(hourMinuteFormat).format(new Date(timestamp)));

            } else {
                str.append(createFormat(monthDayTimeFormat).format(new Date(timestamp)));

            }
        } else {
            //不同年
            str.append(createFormat(dateTimeFormat).format(new Date(timestamp)));
        }
        return str.toString();
    }

    /**
     * 根据需求智能格式化显示时间
     * 今天 : HH:mm
     * 昨天 : 昨天
     * 一周内 : 星期
     * 更早 : yyyy-MM-dd
     */
    public static String formatRelativeDay(long timestamp) {
        // Unlike formatSmartTime, negative timestamps are rejected too.
        if (timestamp <= 0) {
            return "";
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        int target = cal.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        int targetYear = cal.get(Calendar.YEAR);
        cal.setTimeInMillis(System.currentTimeMillis());
        int now = cal.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        int nowYear = cal.get(Calendar.YEAR);
        // Day-of-year numbers only compare within one year, so a different year gets the full date.
        boolean isSameYear = targetYear == nowYear;
        int differ = now - target;
        KernelLog.d(TAG, "此时间在今天" + differ + "天之前");
        StringBuffer str = new StringBuffer();

        if (isSameYear && differ == 0) {
            //同一天

            str.append(createFormat(hourMinuteFormat).format(new Date(timestamp)));

        } else if (isSameYear && differ == 1) {
            //昨天
            str.append(yesterdayText);
        } else if (isSameYear && differ > 1 && differ < 7) {
            // differ 2 through 6 shows the full weekday name in the default locale; for example,
            // now at day 100 and the target at day 96 gives differ 4 and a weekday. Future days
            // this year give a negative differ and take the yyyy-MM-dd branch.
            str.append(createFormat(weekdayFormat).format(new Date(timestamp)));
        } else {
            str.append(createFormat(dateFormat).format(new Date(timestamp)));
        }
        return str.toString();
    }

    /**
     * 根据需求智能格式化显示时间
     * 同一年 : 今天 : 刚刚 / X分钟前 / X个小时前
     * 同一年 : 昨天：昨天 06:58
     * 同一年 : 更早 : MM-dd HH:mm
     * 不同年 : yyyy-MM-dd HH:mm
     */
    public static String formatTimeAgo(long timestamp) {
        if (timestamp == 0) {
            return "";
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);

        int target = cal.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        int targetYear = cal.get(Calendar.YEAR);

        cal.setTimeInMillis(System.currentTimeMillis());
        int now = cal.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        int nowYear = cal.get(Calendar.YEAR);

        boolean isSameYear = targetYear == nowYear;

        int differ = now - target;

        StringBuffer str = new StringBuffer();

        if (isSameYear) {
            //同一年
            if (differ == 0) {
                //同一天
                long elapsed = System.currentTimeMillis() - timestamp;
                // elapsed comes from a second clock read. A timestamp later today gives a negative
                // elapsed and shows the just-now text. Counts truncate: 150,000 ms is 2 minutes
                // and 7,300,000 ms is 2 hours.
                if (elapsed < 1000 * 60) {
                    str.append(justNowText);
                } else if (elapsed < 1000 * 60 * 60) {
                    int min = (int) (elapsed / (1000 * 60));
                    str.append(min);
                    str.append(minutesAgoSuffix);
                } else {
                    int hour = (int) (elapsed / (1000 * 60 * 60));
                    str.append(hour);
                    str.append("个小时前");
                }
            } else if (differ == 1) {
                //昨天
                str.append(yesterdayText);
                str.append(createFormat(hourMinuteFormat).format(new Date(timestamp)));

            } else {
                str.append(createFormat(monthDayTimeFormat).format(new Date(timestamp)));

            }
        } else {
            //不同年
            str.append(createFormat(dateTimeFormat).format(new Date(timestamp)));
        }
        return str.toString();
    }

    public static float millisToHours(long duration) {
        // Float division keeps the fraction: 5,400,000 ms gives 1.5.
        return (float) duration / MILLIS_PER_HOUR;
    }

    /**
     * 根据需求智能格式化显示时间
     * 同一年 : 今天 : 刚刚 / X分钟前 / MM月dd日HH:mm
     * 同一年 : 更早 : MM月dd日HH:mm
     * 不同年 : yyyy年MM月dd日HH:mm
     *
     * @return xx月xx日xx:xx或xx年xx月xx日xx:xx
     */
    public static String formatSmartDateTime(long timestamp) {
        if (timestamp == 0) {
            return "";
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);

        int target = cal.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        int targetYear = cal.get(Calendar.YEAR);

        cal.setTimeInMillis(System.currentTimeMillis());
        int now = cal.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        int nowYear = cal.get(Calendar.YEAR);

        boolean isSameYear = targetYear == nowYear;

        int differ = now - target;

        StringBuffer str = new StringBuffer();

        if (isSameYear) {
            //同一年
            if (differ == 0) {
                //同一天
                long elapsed = System.currentTimeMillis() - timestamp;
                // Only the first hour of today gets relative text. Older times today fall back to
                // the Chinese month-day-time pattern, the same text used for earlier days this
                // year.
                if (elapsed < 1000 * 60) {
                    str.append(justNowText);
                } else if (elapsed < 1000 * 60 * 60) {
                    int min = (int) (elapsed / (1000 * 60));
                    str.append(min);
                    str.append(minutesAgoSuffix);
                } else {
                    str.append(createFormat(chineseMonthDayTimeFormat).format(new Date(timestamp)));
                }
            } else {
                str.append(createFormat(chineseMonthDayTimeFormat).format(new Date(timestamp)));
            }
        } else {
            str.append(createFormat(chineseDateTimeFormat).format(new Date(timestamp)));
        }
        return str.toString();
    }

    /**
     * 根据需求智能格式化显示时间
     * 今天：今天
     * 昨天：昨天
     * 本周其他天：本周
     * 上周：上周
     * 本月其他周：本月
     * 本年其他月：X月
     * 更早：全部显示更早之前
     *
     * @return 今天、昨天、本周等
     */
    public static String formatRelativeWeekOrMonth(long timestamp) {
        // The fields are compared in order: year, month, WEEK_OF_YEAR (numbered by the default
        // locale's first day of week), then day of year. A different year, past or future, always
        // yields the earlier text.
        if (timestamp == 0) {
            return "";
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);

        int targetDay = cal.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        int targetMonth = cal.get(Calendar.MONTH);
        int targetWeek = cal.get(Calendar.WEEK_OF_YEAR);
        int targetYear = cal.get(Calendar.YEAR);

        cal.setTimeInMillis(System.currentTimeMillis());
        int nowDay = cal.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        int nowYear = cal.get(Calendar.YEAR);
        int nowMonth = cal.get(Calendar.MONTH);
        int nowWeek = cal.get(Calendar.WEEK_OF_YEAR);

        boolean isSameYear = targetYear == nowYear;//同一年
        boolean isSameMonth = targetMonth == nowMonth;//同一月
        boolean isSameWeek = targetWeek == nowWeek;//同一周
        int dayDiff = nowDay - targetDay;

        int weekDiff = nowWeek - targetWeek;

        StringBuffer str = new StringBuffer();

        if (isSameYear) {
            if (isSameMonth) {
                // Within the same week, day difference 0 is today and 1 is yesterday. Any other
                // day, including a later day this week, gives the this-week text.
                if (isSameWeek) {
                    //同一周
                    if (dayDiff == 0) {
                        //同一天
                        str.append("今天");

                    } else if (dayDiff == 1) {
                        //昨天
                        str.append("昨天");

                    } else {
                        str.append("本周");
                    }
                } else {
                    // weekDiff 1 is last week. Two or more weeks back, or a later week this month,
                    // gives the this-month text.
                    if (weekDiff == 1) {
                        str.append("上周");
                    } else {
                        str.append("本月");
                    }
                }

            } else {
                // Calendar.MONTH is zero-based, so the third month (value 2) shows as 3月; a later
                // month this year takes the same path.
                int relativeMonthTargetTime = targetMonth + 1;
                str.append(relativeMonthTargetTime).append("月");
            }
        } else {
            str.append("更早之前");
        }
        return str.toString();
    }

    /**
     * 根据时间间隔显示倒计时时间
     * 倒计时：一分钟内  一分钟
     * 倒计时：一小时内  X分钟
     * 倒计时：一天内  X小时
     * 倒计时：一个月内  X天
     * 倒计时：超过一个月 年月日
     *
     * @param intervalTime 目标时间戳
     * @return String
     */
    public static String formatCountdown(long intervalTime) {
        // The argument is an absolute target timestamp, not an interval; zero or a past target
        // gives an empty string.
        if (intervalTime == 0) {
            return "";
        }

        StringBuilder str = new StringBuilder();

        long targetTime = intervalTime;
        long nowTime = System.currentTimeMillis();
        long countdownTimes = targetTime - nowTime;
        if (countdownTimes < 0) {
            return "";
        } else if (countdownTimes < MILLIS_PER_MINUTE) {
            // Any remainder under a minute still shows as one minute. Longer spans truncate, so
            // 150,000 ms is 2分钟 and 25 hours is 1天.
            str.append(1);
            str.append(minuteUnit);
        } else if (countdownTimes < MILLIS_PER_HOUR) {
            str.append((int) (countdownTimes / MILLIS_PER_MINUTE));
            str.append(minuteUnit);
        } else if (countdownTimes < MILLIS_PER_DAY) {
            str.append((int) (countdownTimes / MILLIS_PER_HOUR));
            str.append(hourUnit);
        } else if (countdownTimes <= MILLIS_PER_30_DAYS) {
            // The 30-day bound is inclusive, so exactly 30 days still shows 30天; beyond that, the
            // target's own date is shown.
            str.append((int) (countdownTimes / MILLIS_PER_DAY));
            str.append("天");
        } else {
            str.append(createFormat(dateFormat).format(new Date(intervalTime)));
        }
        return str.toString();
    }

    /**
     * 将目标时间戳转为剩余时间，比如：x年、x月、x日，不足一天时为时分秒
     *
     * @param targetTime
     * @return String
     */
    public static String formatRemainingYearMonthDay(long targetTime) {

        long nowTime = System.currentTimeMillis();
        KernelLog.d(TAG, "targetTime:" + targetTime + " currentTime：" + nowTime);

        // Past this check the target is never earlier than now, so its year is at least the
        // current year and the else branch below runs only within the same year.
        if (targetTime == 0 || targetTime < nowTime) {
            return "";
        }

        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(targetTime);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(nowTime);
        int targetDay = targetCalendar.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        int nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR);

        int targetMonth = targetCalendar.get(Calendar.MONTH);
        int nowMonth = nowCalendar.get(Calendar.MONTH);

        int targetYear = targetCalendar.get(Calendar.YEAR);
        int nowYear = nowCalendar.get(Calendar.YEAR);
        KernelLog.d(TAG, "targetYear:" + targetYear + " now year:" + nowYear);
        // Units come from calendar fields, not elapsed time: a target one day ahead across a year
        // boundary gives 1年, and one across a month boundary gives 1月. Only a target on today's
        // date reaches formatDuration; for example, 3,661,000 ms remaining gives 1:01:01.
        if (targetYear > nowYear) {
            return (targetYear - nowYear) + "年";
        } else {
            KernelLog.d(TAG, "targetMonth:" + targetMonth + " now Month:" + nowMonth);
            if (targetMonth > nowMonth) {
                return (targetMonth - nowMonth) + "月";
            } else {
                if (targetDay > nowDay) {
                    return (targetDay - nowDay) + "日";
                } else {
                    return formatDuration(targetTime - nowTime);
                }
            }
        }
    }

    /**
     * 将目标时间戳转为向上取整的剩余时间，比如：xx分钟，xx小时，xx日
     */
    public static String formatRemainingCeil(long targetTime) {

        long nowTime = System.currentTimeMillis();
        KernelLog.d(TAG, "inValidTime:" + targetTime + " currentTime：" + nowTime);

        if (targetTime == 0 || targetTime < nowTime) {
            return "";
        }

        // The gap is held as a double so the divisions keep fractions for the ceiling: 61 seconds
        // gives 2分钟, exactly one hour moves to the hour branch as 1小时, and 25 hours gives 2日. A
        // target equal to now gives 0分钟.
        double remainingTimes = targetTime - nowTime;

        if (remainingTimes < MILLIS_PER_HOUR) {
            return (int) Math.ceil(remainingTimes / MILLIS_PER_MINUTE) + minuteUnit;
        } else if (remainingTimes < MILLIS_PER_DAY) {
            return (int) Math.ceil(remainingTimes / MILLIS_PER_HOUR) + hourUnit;
        } else {
            return (int) Math.ceil(remainingTimes / MILLIS_PER_DAY) + dayUnit;
        }
    }

    /**
     * 根据两个日期获取中间间隔天数
     */
    public static int daysBetween(Date frontDate, Date afterDate) {
        // Counts whole 24-hour spans, truncated toward zero: 36 hours gives 1, and a reversed pair
        // gives a negative count.
        long between_days = (afterDate.getTime() - frontDate.getTime()) / (MILLIS_PER_DAY);
        return (int) between_days;
    }

    /**
     * 根据两个日期获取中间间隔天数
     *
     * @return days
     */
    public static int daysBetweenCalendars(Calendar frontDateCal, Calendar afterDateCal) {
        // Null on either side yields 0.
        if (frontDateCal == null || afterDateCal == null) {
            return 0;
        }

        int days = (int) ((afterDateCal.getTimeInMillis() - frontDateCal.getTimeInMillis()) / MILLIS_PER_DAY);
        // Counts whole 24-hour spans, then adds one if the leftover part crosses a date boundary.
        // From 23:00 to 01:00 the next day is 2 hours, so days is 0 and remain is 2 hours;
        // stepping back from the later time lands on the earlier date, giving 1. remainCal reads
        // its fields in the default zone.
        long remain = (afterDateCal.getTimeInMillis() - frontDateCal.getTimeInMillis()) % MILLIS_PER_DAY;
        Calendar remainCal = Calendar.getInstance();
        remainCal.setTime(new Date(afterDateCal.getTimeInMillis() - remain));
        if (afterDateCal.get(Calendar.DAY_OF_MONTH) != remainCal.get(Calendar.DAY_OF_MONTH)
                || afterDateCal.get(Calendar.MONTH) != remainCal.get(Calendar.MONTH)
                || afterDateCal.get(Calendar.YEAR) != remainCal.get(Calendar.YEAR)) {
            days++;
        }
        return days;
    }

    /**
     * 将时间戳转成短日期格式 如 2010-11-08 08:08
     */
    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" time to milliseconds; a malformed one throws
     * IllegalArgumentException.
     */
    public static long parseTime(String time) {
        // SimpleDateFormat parses leniently by default, so out-of-range fields roll over instead
        // of failing, and text after a valid prefix is ignored.
        try {
            return createFormat(fullDateTimeFormat).parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * These single-pattern formatters render in the default time zone and locale, with every
     * numeric field zero-padded by its pattern.
     */
    public static String formatDateTime(long timestamp) {
        return createFormat(dateTimeFormat).format(new Date(timestamp));
    }

    public static String formatChineseDateTime(long timestamp) {
        return createFormat(chineseDateTimeFormat).format(new Date(timestamp));
    }

    public static String formatMonthDayTime(long timestamp) {
        return createFormat(monthDayTimeFormat).format(new Date(timestamp));
    }

    public static String formatDottedMonthDayTime(long timestamp) {
        return createFormat(dottedMonthDayTimeFormat).format(new Date(timestamp));
    }

    /**
     * 将时间戳转成长日期格式 如 2010-11-08 08:08:08
     */
    public static String formatFullDateTime(long timestamp) {

        return createFormat(fullDateTimeFormat).format(new Date(timestamp));
    }

    public static String formatColonDateTime(long timestamp) {

        return createFormat(colonDateTimeFormat).format(new Date(timestamp));
    }

    /**
     * 将时间戳转成日期格式 如 2010-11-08
     */
    public static String formatDate(long timestamp) {
        return createFormat(dateFormat).format(new Date(timestamp));
    }

    public static String formatMonthDay(long timestamp) {
        return createFormat(monthDayFormat).format(new Date(timestamp));
    }

    public static long parseDateTime(String time) {
        // 解析时间
        try {
            // Any exception, including one for a malformed string, is logged and turned into 0
            // instead of being thrown, unlike parseTime.
            return createFormat(fullDateTimeFormat).parse(time).getTime();
        } catch (Exception e) {
            KernelLog.e(TAG, "date format error, source=" + time + " require format:" + fullDateTimeFormat);
            return 0;
        }
    }

    public static String formatDuration(long time) {
        // Times under one second are clamped to one second, so 0 shows as 0:01.
        if (time < 1000) {
            time = 1000;
        }
        String hh = null;
        /**
         * 默认几种情况：
         * 1，小于10分钟m:ss 取消前面的0
         * 2，大于等于10分钟小于1小时mm:ss
         * 3，大于等于1小时小于10小时H:mm:ss
         * 4，大于等于10小时小于1天HH:mm:ss
         * 5，大于等于1天用小时数补位
         */
        String format = "mm:ss";
        // The pattern depends on size: 545,000 ms (9 min 5 s) gives 9:05, and exactly one hour
        // gives 1:00:00. The formatter runs in GMT+0, so the millisecond count reads as a clock
        // time equal to the duration, with no local offset added.
        if (time < 10 * 60 * 1000) {
            format = "m:ss";
        } else if (time >= 60 * 60 * 1000) {
            if (time < 10 * 60 * 60 * 1000) {
                format = "H:mm:ss";
            } else if (time < 24 * 60 * 60 * 1000) {
                format = "HH:mm:ss";
            } else {
                // From one day up, hours are counted separately and only the remainder is
                // formatted, with the default mm:ss: 90,061,000 ms is 25 hours plus 61,000 ms,
                // giving 25:01:01.
                long t = time / (60 * 60 * 1000);
                time = time % (60 * 60 * 1000);
                hh = String.valueOf(t);
            }

        }

        SimpleDateFormat simpleFormat = new SimpleDateFormat(format, Locale.getDefault());
        simpleFormat.setTimeZone(TimeZone.getTimeZone(gmtZoneId));
        String duration = simpleFormat.format(new Date(time));
        return TextUtils.isEmpty(hh) ? duration : (hh + ":" + duration);
    }

    /**
     * 计算两个日期之间相差的年月日
     *
     * @return int
     */
    public static int[] calculateYearMonthDayDiff(Calendar from, Calendar to) {
        Calendar calFrom = from;
        // from is only read; to is cloned because it may be stepped back a month. The returned
        // array holds years, months and days.
        Calendar calTo = (Calendar) to.clone(); // make clone since we may modify this one
        int diffYear = 0;
        int diffMonth = 0;
        int diffDay = 0;

        // difference of month
        int fromDay = calFrom.get(Calendar.DAY_OF_MONTH);
        int toDay = calTo.get(Calendar.DAY_OF_MONTH);
        // When the day of month has not gone backwards, months come from the fields and days are
        // the plain difference, plus one only within the same month. Day 10 to day 15 gives 6,
        // while day 10 to day 15 two months later gives 2 months and 5 days.
        if (fromDay <= toDay) {
            diffMonth = monthsBetween(calFrom, calTo);
            diffDay = toDay - fromDay;
            if (diffMonth == 0) {
                diffDay++; // 第二个日期减第一个日期要加1。
            }
        } else {
            // From a last day of month: if to is not a last day, to steps back a month and days
            // become toDay + 1, so day 31 to day 5 two months later gives 1 month and 6 days. If
            // both are last days, the result is whole months with no days.
            if (isLastDayOfMonth(calFrom)) {
                if (!isLastDayOfMonth(calTo)) {
                    calTo.add(Calendar.MONTH, -1);
                    diffMonth = monthsBetween(calFrom, calTo);
                    diffDay = toDay + 1;
                } else {
                    diffMonth = monthsBetween(calFrom, calTo);
                    diffDay = 0; // both are last day of month
                }
            } else {
                if (!isLastDayOfMonth(calTo)) {
                    // non-lastday with fromDay>toDay
                    calTo.add(Calendar.MONTH, -1); // 上一个月
                    diffMonth = monthsBetween(calFrom, calTo);
                    // maxMonthFrom is the length of the month that to was stepped back into. Days
                    // are to's day plus the days left in that month after fromDay: day 20 to day 5
                    // two months later, with a 28-day month between, gives 1 month and 5 + 8 = 13
                    // days. If that month is no longer than fromDay, only toDay counts.
                    int maxMonthFrom = calTo.getActualMaximum(Calendar.DAY_OF_MONTH);
                    if (maxMonthFrom > fromDay) {
                        diffDay = toDay + (maxMonthFrom - fromDay);
                    } else {
                        diffDay = toDay;
                    }
                } else {
                    // lastDay of Month for calTo
                    diffMonth = monthsBetween(calFrom, calTo);
                    diffDay = 0;
                }
            }
        }

        // result
        diffYear = diffMonth / 12;
        diffMonth = diffMonth % 12;
        return new int[]{diffYear, diffMonth, diffDay};
    }

    /**
     * 计算两个日期之间相差的月数
     *
     * @return int
     */
    public static int monthsBetween(Calendar from, Calendar to) {
        // Compares fields only, ignoring days: the last day of one month to the first of the next
        // counts as 1, and an earlier to gives a negative count.
        int month = to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        int year = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);

        return (year * 12) + month;
    }

    /**
     * 判断是否为这个月的最后一天
     *
     * @return boolean
     */
    public static boolean isLastDayOfMonth(Calendar cal) {
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // getActualMaximum uses the month's real length, including a leap-year February.
        int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        return (day == max);
    }

    public static String currentYearString() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        return String.valueOf(currentYear);
    }

    public static int getYear(long timestamp) {
        // These three format one field with a pattern and parse it back to an int in the default
        // zone; getMonth's value is therefore 1-based, unlike Calendar.MONTH.
        return Integer.parseInt(createFormat(yearFormat).format(new Date(timestamp)));
    }

    public static int getMonth(long timestamp) {
        return Integer.parseInt(createFormat(monthFormat).format(new Date(timestamp)));
    }

    public static int getDayOfMonth(long timestamp) {
        return Integer.parseInt(createFormat(dayFormat).format(new Date(timestamp)));
    }

    public static String formatYear(long timestamp) {
        return createFormat(yearFormat).format(new Date(timestamp));
    }

    public static String formatMonth(long timestamp) {
        return createFormat(monthFormat).format(new Date(timestamp));
    }

    public static String formatDay(long timestamp) {
        return createFormat(dayFormat).format(new Date(timestamp));
    }
    /**
     * 获取指定时间的星期数
     * @return 星期数
     */
    public static int getDayOfWeek(long timestamp){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Uses Calendar numbering: 1 is Sunday through 7 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取当前日期开始的秒
     */
    public static long getTodayStartSeconds() {
        // Integer division drops the milliseconds, which are already zero at midnight.
        return getTodayStartMillis() / MILLIS_PER_SECOND;
    }

    /**
     * 获取当前日期开始的毫秒
     */
    public static long getTodayStartMillis() {
        // This clears the time fields in the default zone, giving the local midnight of today.
        Calendar cal = Calendar.getInstance();
        // HOUR_OF_DAY clears the 24-hour field; setting HOUR alone would keep the AM/PM half, so a
        // call made in the afternoon would land on noon.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
    
    /**
     * 按时区修正后的一天开始的毫秒，与当前时间相差超过一天时后移一天
     */
    public static long getTomorrowStartMillis() {
    	// Floors now to a UTC day boundary, then shifts by the raw offset, which excludes daylight
    	// saving. With +8 hours at 10:00 UTC, the floor minus 8 hours is the local midnight 18
    	// hours before now, and it is returned. At 20:00 UTC the same value is 28 hours back, so
    	// one day is added and the start of the current local day results. With a negative offset,
    	// the result can lie ahead of now.
    	long tomorrowStartMillis = (System.currentTimeMillis() / MILLIS_PER_DAY * MILLIS_PER_DAY) - TimeZone
				.getDefault().getRawOffset();
    	if(System.currentTimeMillis() - tomorrowStartMillis > MILLIS_PER_DAY) {
    		tomorrowStartMillis += MILLIS_PER_DAY;
    	}

        return tomorrowStartMillis;
    }
   
    /**
     * 在getTomorrowStartMillis的基础上再加一天的毫秒
     */
    public static long getDayAfterTomorrowStartMillis() {
        return getTomorrowStartMillis() + MILLIS_PER_DAY;
    }

    /**
     * The current time in milliseconds.
     */
    public static long getTime() {
        // Wall-clock time from the device, which moves if the clock is changed; every relative
        // formatter in this class reads the same clock.
        return System.currentTimeMillis();
    }
}
