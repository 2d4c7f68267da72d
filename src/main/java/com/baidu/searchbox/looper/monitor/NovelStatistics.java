/*
 * Starts and stops block monitoring through BlockCanary, using one shared DbTransactionTask as its
 * context. startLooperMonitor must run before stopLooperMonitor or addInterceptor, since it
 * assigns blockCanary. The monitoring flag keeps the printer from being added or removed twice.
 */
package com.baidu.searchbox.looper.monitor;

import android.content.Context;

import com.baidu.searchbox.ruka.ioc.ILooperMonitor;
import com.baidu.searchbox.track.Track;
import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.BlockCanaryInternals;
import com.github.moduth.blockcanary.BlockInterceptor;

public class NovelStatistics implements ILooperMonitor {

    private static volatile boolean sTrackInitialized = false;

    /**
     * Static, so every instance reuses the task created by the first startLooperMonitor call.
     */
    private static DbTransactionTask transactionTask;
    private BlockCanaryInternals blockCanary;
    private boolean monitoring = false;


    public static void initTrack(Context context) {
        if (sTrackInitialized) {
            return;
        }
        // The flag is set before init runs, so only the first call initializes Track and later
        // calls return at once.
        sTrackInitialized = true;
        Track.getInstance().init(context);
    }

    @Override
    public boolean enableMonitor() {
        return BrowserManager.getInstance().isLooperEnabled();
    }

    @Override
    public void startLooperMonitor(Context context, int timeBlock) {
        if (transactionTask == null) {
            transactionTask = new DbTransactionTask();
        }
        // The task and block threshold go to BlockCanaryContext first. The context it then returns
        // is given to BlockCanaryInternals and registered as an interceptor before startMonitor
        // reads the printer from blockCanary.
        BlockCanaryContext.___8(context, transactionTask, timeBlock);
        BlockCanaryInternals.setContext(BlockCanaryContext.get());
        blockCanary = BlockCanaryInternals.getInstance();
        blockCanary.addBlockInterceptor(BlockCanaryContext.get());
        startMonitor();
        initTrack(context);
    }

    @Override
    public void stopLooperMonitor() {
        if (monitoring) {
            monitoring = false;
            transactionTask.removePrinter(blockCanary.eFU());
            blockCanary.eFV().stop();
            blockCanary.eFW().stop();
        }
    }

    private void startMonitor() {
        if (!monitoring) {
            monitoring = true;
            transactionTask.addPrinter(blockCanary.eFU());
        }
    }

    /**
     * Adds an interceptor for the generated block info.
     *
     * @param interceptor The interceptor.
     */
    public void addInterceptor(BlockInterceptor interceptor) {
        if (interceptor != null) {
            blockCanary.addBlockInterceptor(interceptor);
        }
    }

    @Override
    public boolean isMonitoring() {
        return monitoring;
    }

}
