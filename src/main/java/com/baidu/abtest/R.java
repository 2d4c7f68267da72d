package com.baidu.abtest;

/**
 * String resource ids of the abtest library.
 */
public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755662;

        private string() {
        }
    }
}
