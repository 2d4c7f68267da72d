package com.baidu.netdisk.executor.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.AppContext;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobSchedulerTest {

    private final JobScheduler scheduler = new JobScheduler();

    @Before
    public void setUp() {
        AppContext.Companion.setContext(RuntimeEnvironment.getApplication());
    }

    /** A job of the app's shape: it stores what it fetched in the settings, then tells the caller. */
    private static class StoreQuotaJob extends BaseJob {
        private final ResultReceiver receiver;

        StoreQuotaJob(ResultReceiver receiver) {
            super("StoreQuotaJob");
            this.receiver = receiver;
        }

        @Override
        protected void performExecute() {
            AppConfig4.getInstance().putLong("key_quota_total", 2048L);
            AppConfig4.getInstance().commit();
            Bundle result = new Bundle();
            result.putLong("total", 2048L);
            receiver.send(1, result);
        }
    }

    @Test
    public void jobRunsInTheBackgroundAndItsResultReachesTheReceiver() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final int[] code = {0};
        final long[] total = {0};
        scheduler.schedule(new StoreQuotaJob(new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                total[0] = resultData.getLong("total");
                done.countDown();
            }
        }));

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, code[0]);
        assertEquals(2048L, total[0]);
        assertEquals(2048L, AppConfig4.getPreferences().getLong("key_quota_total"));
    }

    @Test
    public void aRemovedQueuedJobNeverRunsAndUniqueJobsAreNotRepeated() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch ran = new CountDownLatch(2);
        scheduler.submitQueued(new BaseJob("BlockingJob") {
            @Override
            protected void performExecute() throws Exception {
                release.await(5, TimeUnit.SECONDS);
                ran.countDown();
            }
        });
        BaseJob listJob = new BaseJob("GetDirectoryFileListJob") {
            @Override
            protected void performExecute() {
                ran.countDown();
            }
        };
        scheduler.submitQueued(listJob);
        assertTrue(scheduler.has("GetDirectoryFileListJob"));
        scheduler.submitUnique(new BaseJob("GetDirectoryFileListJob") {
            @Override
            protected void performExecute() {
                ran.countDown();
            }
        });

        scheduler.remove("GetDirectoryFileListJob");
        assertFalse(scheduler.has("GetDirectoryFileListJob"));
        release.countDown();

        assertFalse(ran.await(1, TimeUnit.SECONDS));
        assertFalse(listJob.isComplete());
    }
}
