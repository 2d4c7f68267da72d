/*
 * Consumer whose thread lowers its own Linux thread priority to background before running the
 * ThreadConsumer loop.
 */
package com.bralatec.library.threadscheduler.android;

import android.os.Process;

import com.bralatec.library.threadscheduler.consumer.ITaskOwnerProvider;
import com.bralatec.library.threadscheduler.consumer.ThreadConsumer;

import java.util.concurrent.ThreadFactory;

public class PriorityConsumer extends ThreadConsumer {

    public PriorityConsumer(ThreadFactory threadFactory, ITaskOwnerProvider taskOwnerProvider) {
        super(threadFactory, taskOwnerProvider);
    }

    @Override
    public void run() {
        // Process.setThreadPriority changes the calling thread, so this must run here on the
        // consumer thread and not where the consumer is built.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
