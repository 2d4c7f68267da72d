/*
 * Collects scheduler log records on a background writer thread and turns earlier logs into a
 * spreadsheet. Each log call formats one "#"-separated line, queues it by type (task, consumer or
 * default) and releases a semaphore permit. The writer thread, started only by the debug
 * constructor, takes a permit, drains every queue and appends each batch to that type's file. On
 * startup the writer first imports the files from the previous run into the spreadsheet through
 * ExcelImporter and then deletes them, so a run's lines are only tabulated on the next start.
 */
package com.bralatec.library.threadscheduler.android.log;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.bralatec.library.threadscheduler.ICustomLogger;
import com.bralatec.library.threadscheduler.android.log.utils.ExcelImporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class ExcelSchedulerLogger implements ICustomLogger,Runnable {

    private static final String SEPARATOR = "#";

    private static final String TASK_TYPE = "task";
    private static final String CONSUMER_TYPE = "consumer";
    private static final String DEFAULT_TYPE = "default";
    /**
     * This order fixes both the import order into the spreadsheet and the drain order on each
     * wake-up; every type listed needs an entry in filePaths and queues.
     */
    private static String[] logTypes = new String[]{TASK_TYPE, CONSUMER_TYPE, DEFAULT_TYPE};

    /**
     * Starts with no permits, so the writer blocks until the first log call or stop(). Each call
     * adds one permit but one wake-up drains everything, so leftover permits only cause empty
     * passes.
     */
    private Semaphore signal = new Semaphore(0);
    private HashMap<String, String> filePaths = new HashMap<>();
    private HashMap<String, BlockingQueue<String>> queues = new HashMap<>();
    /**
     * Doubles as the isDebugEnabled flag; the writer's finally block also clears it, so an
     * exception in the writer turns debugging off.
     */
    private volatile boolean running = true;
    /**
     * Column headers for the spreadsheet; their order matches the fields each log method joins
     * with SEPARATOR.
     */
    private String[] taskHeaders = new String[]{"name", "status", "time"};
    private String[] consumerHeaders = new String[]{"name", "type", "status", "time"};
    private String[] defaultHeaders = new String[]{"type", "tag", "msg", "time"};
    private String excelPath;

    /**
     * With debug false, no paths, queues or writer thread are set up and running stays false.
     */
    public ExcelSchedulerLogger(String path, Boolean debug) {
        if (debug) {
            running = true;
            for (String type : logTypes) {
                filePaths.put(type, path + "/log_" + type + ".init");
                excelPath = path + "/log_scheduler.xls";
                queues.put(type, new LinkedBlockingQueue<String>());
            }
            // The hash code only labels the writer thread, telling instances apart in thread
            // names.
            long h = hashCode();
            new Thread(this, "FileSchedulerLog-" + h).start();
        } else {
            running = false;
        }
    }

    public ExcelSchedulerLogger(String path) {
        this(path, true);
    }

    public void stop() {
        // isDebugEnabled turns false at once, and the extra permit wakes the writer so it drains
        // the queues once more and exits.
        running = false;
        signal.release();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            // import the logs left by the previous run into the spreadsheet, then drop them
            new File(excelPath).delete();
            for (String type : logTypes) {
                String filePath = filePaths.get(type);
                // Picks the header row that matches how the lines of this type were formatted.
                switch (type) {
                    case TASK_TYPE:
                        ExcelImporter.importFile(filePath, excelPath, type, taskHeaders, SEPARATOR);
                        break;
                    case CONSUMER_TYPE:
                        ExcelImporter.importFile(filePath, excelPath, type, consumerHeaders, SEPARATOR);
                        break;
                    case DEFAULT_TYPE:
                        ExcelImporter.importFile(filePath, excelPath, type, defaultHeaders, SEPARATOR);
                        break;
                }
                new File(filePath).delete();
            }
            while (running) {
                signal.acquire();
                for (String type : logTypes) {
                    BlockingQueue<String> queue = queues.get(type);
                    StringBuilder sb = new StringBuilder();
                    String filePath = filePaths.get(type);
                    // poll never blocks, so this takes only what is queued at the moment; lines
                    // added during the drain are written either in this pass or after a later
                    // permit.
                    while (true) {
                        String message = queue.poll();
                        if (message == null) {
                            break;
                        }
                        // Each record becomes one CRLF-terminated line, and the whole batch is
                        // written with a single append.
                        sb.append(message);
                        sb.append("\r\n");
                    }
                    if (sb.length() > 0) {
                        appendToFile(filePath, sb.toString());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ExcelSchedulerLog", "err:", e);
        } finally {
            running = false;
        }

    }

    @Override
    public boolean isDebugEnabled() {
        return running;
    }

    @Override
    public void logTask(String taskName, int status, long duration) {
        // For example, logTask("load", 1, 42) queues "load#1#42".
        String builder = taskName + SEPARATOR + status + SEPARATOR + duration;
        queues.get(TASK_TYPE).add(builder);
        signal.release();
    }

    @Override
    public void logConsumer(String consumerName, int consumerIndex, int status, long duration) {
        String builder = consumerName + SEPARATOR + consumerIndex + SEPARATOR + status + SEPARATOR + duration;
        queues.get(CONSUMER_TYPE).add(builder);
        signal.release();
    }

    @Override
    public void d(String tag, String message, Throwable tr) {
        // d and e share the default file, and the first field marks the level. The time is taken
        // when the call is made, not when the line is written, and tr is not recorded.
        String builder = "debug" + SEPARATOR + tag + SEPARATOR + message + SEPARATOR + System.currentTimeMillis();
        queues.get(DEFAULT_TYPE).add(builder);
        signal.release();
    }

    @Override
    public void e(String tag, String message, Throwable tr) {
        String builder = "err" + SEPARATOR + tag + SEPARATOR + message + SEPARATOR + System.currentTimeMillis();
        queues.get(DEFAULT_TYPE).add(builder);
        signal.release();
    }

    /**
     * If prepareFile returns null, the batch is dropped. Errors from opening, writing and closing
     * are caught and not reported, so a write problem never ends the writer loop.
     */
    private void appendToFile(String file, String content) {
        FileOutputStream outputStream = null;
        try {
            file = prepareFile(file);
            if (!TextUtils.isEmpty(file)) {
                outputStream = new FileOutputStream(file, true);
                outputStream.write(content.getBytes("UTF-8"));
            }
        } catch (Exception e) {

        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {

                }
            }
        }
    }


    /**
     * 准备文件等待写入
     *
     * @param filePath 文件路径
     * @return 准备完成后文件的实际路径
     */
    private static String prepareFile(String filePath) {
        // An existing file is reused as is; otherwise any missing parent directories are created
        // first. Returns null if creating the directories fails, if createNewFile returns false or
        // if it throws.
        String resultPath = null;
        File file = new File(filePath);
        if (file.exists()) {
            return file.getAbsolutePath();
        } else {
            try {
                if (!file.getParentFile().exists()) {
                    if (!file.getParentFile().mkdirs()) {
                        return null;
                    }
                }
                if (file.createNewFile()) {
                    resultPath = file.getAbsolutePath();
                }
            } catch (Exception e) {

            }
        }
        return resultPath;
    }


}
