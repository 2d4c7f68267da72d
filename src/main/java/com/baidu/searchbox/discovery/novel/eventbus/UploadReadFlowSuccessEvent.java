package com.baidu.searchbox.discovery.novel.eventbus;

import com.baidu.searchbox.NoProGuard;

/**
 * Payload-free signal; the registrar forwards it to the shelf tab.
 */
public class UploadReadFlowSuccessEvent implements NoProGuard {
    public UploadReadFlowSuccessEvent() {
    }
}
