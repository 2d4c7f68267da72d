package com.baidu.netdisk.transfer.task;

import com.baidu.netdisk.transfer.base.Processor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The upload task manager of one account. Its task operations run as processors, one at a time,
 * on an executor that all managers share; shutDown (at logout) drops what is still queued.
 */
public class TransferTaskManager {

    private static ExecutorService sExecutor;

    public static synchronized void execute(Processor processor) {
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
        sExecutor.execute(processor::process);
    }

    public static synchronized void shutDown() {
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
    }
}
