package com.baidu.searchbox.deviceinfo.interfaces;

public final class R {
    private R() {
    }

    public final static class string {
        private string() {
        }

        public static final int app_name = 0x7f10028e;
    }
}
