package com.baidu.helios.clouds.cuidstore.urlconnection;

/**
 * helios-urlconnection的Android资源引用钩子.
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
