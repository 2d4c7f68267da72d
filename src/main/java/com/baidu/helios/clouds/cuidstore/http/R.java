package com.baidu.helios.clouds.cuidstore.http;

/**
 * helios-http的Android资源引用钩子.
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f10028e;

        private string() {
        }
    }
}
