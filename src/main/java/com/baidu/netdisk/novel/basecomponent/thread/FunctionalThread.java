package com.baidu.netdisk.novel.basecomponent.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.netdisk.novel.basecomponent.thread.base.Executable;
import com.baidu.netdisk.novel.basecomponent.thread.base.ParamRunnable;
import com.baidu.netdisk.novel.basecomponent.thread.wrapper.ParamRunnableWrapper;
import com.baidu.netdisk.novel.basecomponent.thread.wrapper.RunnableWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A chain of steps, each run on the main thread or on a background thread, each handed the output
 * of the step before it: start().submit(a).onIO().next(b).onMainThread().execute().
 * onIO / onMainThread choose the thread of the step added last; a step without one runs in the
 * background. A canceled step stops the chain.
 */
public class FunctionalThread {

    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static Handler sMainHandler;

    private final List<Executable> mSteps = new ArrayList<>();
    private final List<Boolean> mOnMain = new ArrayList<>();

    public static void init(Context context) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static FunctionalThread start() {
        init(null);
        return new FunctionalThread();
    }

    public FunctionalThread submit(Runnable runnable) {
        return add(new RunnableWrapper(runnable));
    }

    public FunctionalThread submit(ParamRunnable runnable) {
        return add(new ParamRunnableWrapper(runnable));
    }

    public FunctionalThread next(ParamRunnable runnable) {
        return submit(runnable);
    }

    private FunctionalThread add(Executable step) {
        mSteps.add(step);
        mOnMain.add(false);
        return this;
    }

    public FunctionalThread onMainThread() {
        mOnMain.set(mOnMain.size() - 1, true);
        return this;
    }

    public FunctionalThread onCPU() {
        return onIO();
    }

    public FunctionalThread onIO() {
        mOnMain.set(mOnMain.size() - 1, false);
        return this;
    }

    public void execute() {
        schedule(0);
    }

    public void executeNow() {
        execute();
    }

    public void schedule(long delayMillis) {
        if (delayMillis > 0) {
            sMainHandler.postDelayed(() -> runStep(0, null), delayMillis);
        } else {
            runStep(0, null);
        }
    }

    @SuppressWarnings("unchecked")
    private void runStep(final int index, final Object input) {
        if (index >= mSteps.size()) {
            return;
        }
        final Executable step = mSteps.get(index);
        Runnable task = () -> {
            if (step.isCanceled()) {
                step.onCancel();
                return;
            }
            runStep(index + 1, step.run(input));
        };
        if (mOnMain.get(index)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                sMainHandler.post(task);
            }
        } else {
            IO.execute(task);
        }
    }
}
