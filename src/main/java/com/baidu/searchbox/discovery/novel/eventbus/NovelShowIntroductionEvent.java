package com.baidu.searchbox.discovery.novel.eventbus;

import com.baidu.searchbox.NoProGuard;

/**
 * Payload-free signal; the registrar answers it by showing the introduction.
 */
public class NovelShowIntroductionEvent implements NoProGuard {
    public NovelShowIntroductionEvent() {
    }
}
