/*
 * On the main thread, computes the error codes, passes them and the log text to the callback, then
 * resets the owner.
 */
package com.baidu.searchbox.network.netcheck;

import java.util.List;

class FinishTaskRunnable implements Runnable {
    final FinishTask finishTask;

    FinishTaskRunnable(FinishTask finishTask) {
        this.finishTask = finishTask;
    }

    @Override
    public void run() {
        List<Integer> codes = finishTask.owner.getErrorCodes();

        StringBuilder log = finishTask.owner.log;

        if (finishTask.owner.callback != null) {
            finishTask.owner.callback.onComplete(codes, (log == null) ? "" : log.toString());
        }
        // Reset comes after onComplete because it nulls the log and result collections read above.
        finishTask.owner.reset();
    }

}
