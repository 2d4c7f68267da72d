package com.baidu.searchbox.discovery.novel.eventbus;

import com.baidu.searchbox.NoProGuard;

/**
 * Payload-free signal; subscribers react only to its arrival.
 */
public class NovelMonthlyVipEvent implements NoProGuard {
    public NovelMonthlyVipEvent() {
    }
}
