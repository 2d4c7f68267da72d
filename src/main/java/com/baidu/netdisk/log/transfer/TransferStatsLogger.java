package com.baidu.netdisk.log.transfer;

import android.util.Pair;

import com.baidu.netdisk.transfer.task.TransferTask;

/**
 * Counts what one download scheduler's transfers moved: the files it finished and their bytes.
 * It is made before its scheduler (which takes it) and bound to it once the scheduler exists;
 * until then it counts nothing.
 */
public class TransferStatsLogger implements ITransferCalculable {

    private volatile TransferTask scheduler;

    public void bindScheduler(TransferTask scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Pair<Integer, Long> calculate() {
        TransferTask bound = scheduler;
        if (bound == null) {
            return Pair.create(0, 0L);
        }
        return Pair.create(bound.getFileNum(), bound.getTransferSize());
    }
}
