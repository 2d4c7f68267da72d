package com.baidu.netdisk.executor.task.thread;

/**
 * The thread factory of the thread-scheduler library, whose threads carry the given name, under
 * the name the offline-resources presenter uses.
 */
public class NamedThreadFactory extends com.bralatec.library.threadscheduler.android.NamedThreadFactory {

    public NamedThreadFactory(String name) {
        super(name);
    }
}
