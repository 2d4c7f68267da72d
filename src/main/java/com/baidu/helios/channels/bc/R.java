package com.baidu.helios.channels.bc;

public final class R {
    private R() {
    }   // 禁止创建R实例

    public static final class string {
        public static final int app_name = 0x7f10028e;
        private string() {
        }
    }
}
