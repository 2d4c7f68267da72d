/*
 * Groups the reader's shared enums: service task kinds, page-turn animation styles, and screen-off
 * timeouts that carry a millisecond value.
 */
package com.baidu.searchbox.reader.enums;

public class ReaderBaseEnum {
    /**
     * 服务任务的类型
     */
    public enum ServiceTaskType {
        OFFLINE,
        OFFLINEIMMEDIATELY,
        ONLINE,
        ONLINEIMMEDIATELY,
        CLEAN,
        LAST_PAGE_DATA,

        ONLINE_REMAIN,

        OFFLINEABLE,

        /**
         * 无任何操作
         */
        NONE
    }

    /**
     * 屏幕动画效果枚举值
     */
    public enum Animation {
        none, curl, slide, shift, scroll
    }


    /**
     * 息屏时间
     */
    public enum ScreenProtectTime {
        Minute2(2 * 60 * 1000),
        Minute5(5 * 60 * 1000),
        Minute10(10 * 60 * 1000),
        Never(-1);
        /**
         * Timeout in milliseconds, for example Minute5 is 5 * 60 * 1000 = 300000, while Never
         * holds -1 instead of a duration.
         */
        public final int Time;

        ScreenProtectTime(int t) {
            this.Time = t;
        }
    }
}
