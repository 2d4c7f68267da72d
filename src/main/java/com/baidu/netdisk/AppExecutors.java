package com.baidu.netdisk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread pools the app shares: file and database work goes to IO_EXECUTOR.
 */
public class AppExecutors {

    public static final ExecutorService IO_EXECUTOR = Executors.newCachedThreadPool();
}
