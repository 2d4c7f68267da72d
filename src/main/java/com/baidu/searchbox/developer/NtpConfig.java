/*
 * Holds fixed settings for a time-server query: the host name and a timeout in milliseconds.
 */
package com.baidu.searchbox.developer;

public final class NtpConfig {

    public static final String timeServerHost = "time.apple.com";

    public static final int timeoutMillis = 30000;

    private NtpConfig() {

    }
}
