package com.baidu.netdisk.youth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.baidu.netdisk.youth.service.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Ends what a test started, as leaving its screens ends it on a phone, so that no later test meets
 * it: each screen still open is paused, stopped and destroyed (its loaders go with it), then the
 * loads and jobs already running on background threads finish and what they post to the main
 * thread is delivered. A loader's load that outlived its test was delivered in the next one,
 * closing its cursor on the earlier test's content resolver. The service host's handlers, made once
 * a process with the test's application, go too, as the process would: a handler kept for the next
 * test read its files under the earlier test's folders. Tests that open screens hold it as a
 * {@code @Rule}; it runs after their {@code @After} methods.
 */
public class LeftoverWork extends ExternalResource {

    private static final Stage[] OPEN = {Stage.PRE_ON_CREATE, Stage.CREATED, Stage.STARTED, Stage.RESUMED,
            Stage.PAUSED, Stage.STOPPED, Stage.RESTARTED};

    @Override
    protected void after() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Stage stage : OPEN) {
            for (Activity activity : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
                if (controller != null) {
                    controller.close();
                }
            }
        }
        try {
            drain();
        } catch (Exception e) {
            throw new AssertionError("background work of the test did not end", e);
        }
        ServiceRegistry.getInstance().setActivable(null);
    }

    /** Waits (30 s at most) until the loaders' and the jobs' threads are idle and the main thread has run what they posted. */
    public static void drain() throws Exception {
        List<ThreadPoolExecutor> pools = new ArrayList<>();
        pools.add(ReflectionHelpers.getStaticField(Class.forName("androidx.loader.content.ModernAsyncTask"), "THREAD_POOL_EXECUTOR"));
        pools.add((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR);
        JobScheduler jobs = ReflectionHelpers.getStaticField(NetdiskService.class, "sScheduler");
        ExecutorService serial = null;
        if (jobs != null) {
            pools.add(ReflectionHelpers.getField(jobs, "priorityPool"));
            pools.add(ReflectionHelpers.getField(jobs, "parallelPool"));
            serial = ReflectionHelpers.getField(jobs, "serialQueue");
        }
        long end = System.currentTimeMillis() + 30_000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            for (ThreadPoolExecutor pool : pools) {
                busy |= pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
            }
            if (serial != null) {
                Future<?> marker = serial.submit(() -> { });
                marker.get();
            }
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(busy ? 20 : 5);
        }
    }
}
