package com.baidu.netdisk.transfer.transmitter.statuscallback.impl;

import android.content.ContentResolver;

/**
 * The status callback of a task that runs whatever the Wi-Fi setting says: its progress and end go
 * into its download list row through the resolver, as the plain callback's do.
 */
public class ResolverStatusCallback extends StatusCallback {

    public ResolverStatusCallback(ContentResolver resolver, String bduss, int taskId) {
        super(resolver, bduss, taskId);
    }
}
