package com.baidu.netdisk.executor.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTaskExecutorTest {

    private static class RecordingJob extends UploadJob {
        private final List<String> order;
        private final CountDownLatch release;

        RecordingJob(String name, int priority, List<String> order, CountDownLatch release) {
            super(priority, 5000, false, name);
            this.order = order;
            this.release = release;
        }

        @Override
        protected void performExecute() throws Exception {
            order.add(getName());
            if (release != null) {
                release.await(5, TimeUnit.SECONDS);
            }
        }

        @Override
        protected void onFinished() {
        }

        @Override
        public Object call() {
            return runTask();
        }
    }

    /** Tasks waiting for a worker run highest priority first; the future yields the task once run. */
    @Test
    public void waitingTasksRunByPriority() throws Exception {
        BaseTaskExecutor executor = new BaseTaskExecutor(1);
        List<String> order = Collections.synchronizedList(new ArrayList<String>());
        CountDownLatch release = new CountDownLatch(1);
        executor.addTask(new RecordingJob("busy", 1, order, release));
        RecordingJob low = new RecordingJob("low", 0, order, null);
        Future<?> lowDone = executor.submit(low);
        executor.addTask(new RecordingJob("high", 2, order, null));

        release.countDown();

        assertSame(low, lowDone.get(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("busy", "high", "low"), order);
    }
}
