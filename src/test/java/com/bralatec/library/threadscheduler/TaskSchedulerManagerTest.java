package com.bralatec.library.threadscheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralatec.library.threadscheduler.android.log.ExcelSchedulerLogger;
import com.bralatec.library.threadscheduler.task.BaseTask;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerManagerTest {

    /** A task that waits for its gate, then hands back its name. */
    private static BaseTask task(String name, CountDownLatch gate) {
        return new BaseTask(name) {
            @Override
            protected void performExecute() throws Exception {
                gate.await(5, TimeUnit.SECONDS);
                setResult(1, getName());
            }
        };
    }

    private static TaskSchedulerManager started(int consumers) {
        TaskSchedulerManager scheduler = new TaskSchedulerManager(new ThreadSchedulerConfig.SchedulerConfigBuilder()
                .setConsumerCount(consumers).setQueueCount(1).build());
        scheduler.start();
        return scheduler;
    }

    @Test
    public void submittedTaskRunsAndReportsItsResult() throws Exception {
        TaskSchedulerManager scheduler = started(1);
        CountDownLatch done = new CountDownLatch(1);
        Object[] result = new Object[2];
        BaseTask task = task("upload", new CountDownLatch(0));
        task.setResultCallback((t, code, data) -> {
            result[0] = code;
            result[1] = data;
            done.countDown();
        });
        assertNotNull(scheduler.submitTask(new TaskEntry.TaskRequestBuilder(task).build()));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, result[0]);
        assertEquals("upload", result[1]);
        scheduler.destroy();
    }

    @Test
    public void multiTaskRequestFinishesAfterEveryTask() throws Exception {
        TaskSchedulerManager scheduler = started(2);
        CountDownLatch finished = new CountDownLatch(1);
        List<String> results = new ArrayList<>();
        List<TaskEntry> entries = new ArrayList<>(Arrays.asList(
                new TaskEntry.TaskRequestBuilder(task("a", new CountDownLatch(0))).build(),
                new TaskEntry.TaskRequestBuilder(task("b", new CountDownLatch(0))).build()));
        scheduler.submitMultiTask(new MultiTaskRequest("group", entries) {
            @Override
            protected List<TaskEntry> getNextRequests(BaseTask task, int resultCode, Object result) {
                synchronized (results) {
                    results.add((String) result);
                }
                return null;
            }

            @Override
            protected void onFinished(boolean isCancel) {
                if (!isCancel) finished.countDown();
            }
        });
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertEquals(2, results.size());
        assertTrue(results.containsAll(Arrays.asList("a", "b")));
        scheduler.destroy();
    }

    @Test
    public void cancelledQueuedTaskReportsZeroAndNeverRuns() throws Exception {
        TaskSchedulerManager scheduler = started(1);
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch firstDone = new CountDownLatch(1);
        BaseTask first = task("first", gate);
        first.setResultCallback((t, code, data) -> firstDone.countDown());
        scheduler.submitTask(new TaskEntry.TaskRequestBuilder(first).build());
        int[] codes = {-100};
        BaseTask second = task("second", new CountDownLatch(0));
        second.setResultCallback((t, code, data) -> codes[0] = code);
        String id = scheduler.submitTask(new TaskEntry.TaskRequestBuilder(second).build());

        assertTrue(scheduler.cancelTask(id));
        assertEquals(0, codes[0]);
        gate.countDown();
        assertTrue(firstDone.await(5, TimeUnit.SECONDS));
        Thread.sleep(200);
        assertEquals(0, codes[0]);
        assertEquals(4, second.getStatus());
        scheduler.destroy();
    }

    @Test
    public void excelLoggerImportsThePreviousRunsLogIntoTheWorkbook() throws Exception {
        File dir = Files.createTempDirectory("scheduler-log").toFile();
        try (FileWriter writer = new FileWriter(new File(dir, "log_task.init"))) {
            writer.write("upload#3#35\r\n");
        }
        ExcelSchedulerLogger logger = new ExcelSchedulerLogger(dir.getPath());
        File xls = new File(dir, "log_scheduler.xls");
        for (int i = 0; i < 100 && new File(dir, "log_task.init").exists(); i++) {
            Thread.sleep(50);
        }
        logger.stop();
        Sheet sheet = Workbook.getWorkbook(xls).getSheet("task");
        assertEquals("name", sheet.getCell(0, 0).getContents());
        assertEquals("upload", sheet.getCell(0, 1).getContents());
        assertEquals("35", sheet.getCell(2, 1).getContents());
    }
}
