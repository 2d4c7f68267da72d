/*
 * Stand-in for the Baidu Android event bus (com.baidu.android.app.event), which no registry serves:
 * subscribers register an action for an event class; a posted event reaches every action registered
 * for its class, on the main thread or on a background thread as registered.
 */
package com.baidu.android.app.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.functions.Action1;

public final class EventBusWrapper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    private static final List<Entry<?>> ENTRIES = new ArrayList<>();

    private static final class Entry<T> {
        final Object subscriber;
        final Class<T> eventType;
        final Action1<T> action;
        final boolean onMain;

        Entry(Object subscriber, Class<T> eventType, Action1<T> action, boolean onMain) {
            this.subscriber = subscriber;
            this.eventType = eventType;
            this.action = action;
            this.onMain = onMain;
        }

        void deliver(final Object event) {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    action.call(eventType.cast(event));
                }
            };
            if (onMain) {
                MAIN.post(call);
            } else {
                BACKGROUND.execute(call);
            }
        }
    }

    private EventBusWrapper() {
    }

    public static <T> void registerOnMainThread(Object subscriber, Class<T> eventType, Action1<T> action) {
        add(new Entry<>(subscriber, eventType, action, true));
    }

    public static <T> void lazyRegisterOnMainThread(Object subscriber, Class<T> eventType, Action1<T> action) {
        registerOnMainThread(subscriber, eventType, action);
    }

    public static <T> void registerOnBackgroundThread(Object subscriber, Class<T> eventType, Action1<T> action) {
        add(new Entry<>(subscriber, eventType, action, false));
    }

    private static synchronized void add(Entry<?> entry) {
        ENTRIES.add(entry);
    }

    public static synchronized void unregister(Object subscriber) {
        for (int i = ENTRIES.size() - 1; i >= 0; i--) {
            if (ENTRIES.get(i).subscriber == subscriber) {
                ENTRIES.remove(i);
            }
        }
    }

    public static void post(Object event) {
        if (event == null) {
            return;
        }
        List<Entry<?>> targets = new ArrayList<>();
        synchronized (EventBusWrapper.class) {
            for (Entry<?> entry : ENTRIES) {
                if (entry.eventType.isInstance(event)) {
                    targets.add(entry);
                }
            }
        }
        for (Entry<?> entry : targets) {
            entry.deliver(event);
        }
    }
}
