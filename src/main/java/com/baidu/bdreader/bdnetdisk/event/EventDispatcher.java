/*
 * Routes events to handlers registered per int type, holding each handler only through a weak
 * reference. subscribe adds or updates a Subscriber in the list for its type. publish copies that
 * list and, depending on each PerformThread and the calling thread, calls every live handler
 * inline, posts it to the main looper, or hands it to a fixed thread pool. unsubscribe removes the
 * entry and drops a list once it is empty. Creating and deleting lists takes mLock, while each
 * list is locked on itself when read or changed.
 */
package com.baidu.bdreader.bdnetdisk.event;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Event dispatcher
 */

public final class EventDispatcher {

    /**
     * On a main-thread publish, UiThread and Whatever run inline and Async goes to the pool; on
     * any other thread, UiThread is posted to the main looper and Async and Whatever run inline.
     */
    public enum PerformThread {
        UiThread, Async, Whatever
    }

    /**
     * Empty array used only as a monitor for creating, deleting and clearing the per-type lists.
     */
    private final byte[] mLock = new byte[0];
    private Handler mHandler;
    private ExecutorService mThreadPoolExecutor;
    private SparseArray<List<Subscriber>> mSubscribers;

    /**
     * INSTANCE is built when EventDispatcherHolder is first initialised, on the first call here,
     * and the JVM runs class initialisation only once.
     */
    public static EventDispatcher getInstance() {
        return EventDispatcherHolder.INSTANCE;
    }

    private static class EventDispatcherHolder {
        private static final EventDispatcher INSTANCE = new EventDispatcher();
    }

    private EventDispatcher() {
        mHandler = new Handler(Looper.getMainLooper());
        mSubscribers = new SparseArray<>();

        // Core and maximum size are equal, so the pool is fixed and the 60-second keep-alive
        // touches no thread; with 4 processors it holds 4 * 2 + 1 = 9 threads.
        final int coreThreadNumber = Runtime.getRuntime().availableProcessors() * 2 + 1;

        // Once every thread is busy and 20 tasks wait, DiscardOldestPolicy drops the oldest
        // waiting task without error, so an Async delivery can be lost under load.
        mThreadPoolExecutor = new ThreadPoolExecutor(coreThreadNumber, coreThreadNumber, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(20), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * subscribe Event
     * @param eventType event type
     * @param handler event handler
     */
    public void subscribe(int eventType, EventHandler handler) {
        // Whatever means the handler runs on whichever thread calls publish.
        subscribe(eventType, handler, PerformThread.Whatever);
    }

    /**
     * subscribe Event
     * @param eventType event type
     * @param handler event handler
     * @param perform which thread perform this event
     */
    public void subscribe(int eventType, EventHandler handler, PerformThread perform) {
        // The lookup and the add both run under mLock, so racing first-time subscribers share one
        // list, and unsubscribe cannot drop a list while a subscriber is being added to it.
        synchronized (mLock) {
            List<Subscriber> subscriberList = mSubscribers.get(eventType, null);

            if (subscriberList == null) {

                subscriberList = new ArrayList<>();
                subscriberList.add(new Subscriber(handler, perform));
                mSubscribers.put(eventType, subscriberList);

            } else {

                synchronized (subscriberList) {

                    // Handlers match by identity, so subscribing the same handler again keeps one
                    // entry and only changes its thread mode; entries whose handler was collected
                    // are dropped on the way.
                    Iterator<Subscriber> iterator = subscriberList.iterator();
                    while (iterator.hasNext()) {
                        Subscriber subscriber = iterator.next();
                        if (subscriber.getHandler() == null) {
                            iterator.remove();
                            continue;
                        }

                        if (subscriber.getHandler() == handler) {
                            subscriber.setPerformMainThread(perform);
                            return;
                        }
                    }

                    subscriberList.add(new Subscriber(handler, perform));
                }
            }
        }
    }

    /**
     * publish Event
     * @param event the event that need to be notified to subscribers
     */
    public void publish(final Event event) {
        final List<Subscriber> subscriberList = mSubscribers.get(event.getType(), null);

        if (subscriberList != null) {

            // Handlers run from this copy, outside the list lock, so a handler may subscribe or
            // unsubscribe during delivery without disturbing this iteration.
            List<Subscriber> list = new ArrayList<>();

            synchronized (subscriberList) {
                list.addAll(subscriberList);
            }

            boolean isUiThread = Looper.getMainLooper() == Looper.myLooper();

            Iterator<Subscriber> iterator = list.iterator();

            while (iterator.hasNext()) {

                final Subscriber finalSubscriber = iterator.next();

                // This removes the entry from the copy only; the stored list is pruned by
                // subscribe and unsubscribe.
                if (finalSubscriber.getHandler() == null) {
                    iterator.remove();
                    continue;
                }

                // The posted runnable calls get() again later and skips the handler if it has
                // been collected before it runs.
                if (finalSubscriber.performMainThread() == PerformThread.UiThread && !isUiThread) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            EventHandler eventHandler = finalSubscriber.getHandler();
                            if (eventHandler != null) {
                                eventHandler.onEvent(event);
                            }
                        }
                    });
                } else if (finalSubscriber.performMainThread() == PerformThread.Async && isUiThread) {

                    mThreadPoolExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            EventHandler eventHandler = finalSubscriber.getHandler();
                            if (eventHandler != null) {
                                eventHandler.onEvent(event);
                            }
                        }
                    });

                } else {
                    // Runs synchronously on the publishing thread, in list order, before publish
                    // returns.
                    finalSubscriber.getHandler().onEvent(event);
                }
            }
        }
    }

    /**
     * unsubscribe event
     * @param eventType event type
     * @param handler event handler
     */
    public void unsubscribe(int eventType, EventHandler handler) {
        List<Subscriber> subscriberList = mSubscribers.get(eventType, null);

        if (subscriberList != null) {
            // Stops at the first identity match; subscribe keeps at most one entry per handler, so
            // that is the only one.
            synchronized (subscriberList) {
                Iterator<Subscriber> iterator = subscriberList.iterator();
                while (iterator.hasNext()) {
                    Subscriber subscriber = iterator.next();
                    if (subscriber.getHandler() == null) {
                        iterator.remove();
                        continue;
                    }

                    if (subscriber.getHandler() == handler) {
                        iterator.remove();
                        break;
                    }
                }
            }

            // The emptiness check and the delete run under mLock, which subscribe also holds while
            // it adds, so no subscriber can be added in between.
            synchronized (mLock) {
                // The identity check skips the delete when the map no longer holds this list, for
                // example after unsubscribers cleared it and a later subscribe created a new list
                // for the same type.
                if (subscriberList.size() == 0 && mSubscribers.get(eventType, null) == subscriberList) {
                    mSubscribers.delete(eventType);
                }
            }
        }
    }

    /**
     * Runnables already posted to the main looper or queued in the pool still call their handlers
     * if those are still reachable.
     */
    public void unsubscribers() {
        synchronized (mLock) {
            mSubscribers.clear();
        }
    }

    /**
     * The weak reference lets a handler be garbage-collected while registered; after that get
     * returns null and the entry is skipped or pruned.
     */
    private class Subscriber {
        private PerformThread performMainThread;
        private WeakReference<EventHandler> handler;

        public Subscriber(EventHandler eventHandler, PerformThread mainThread) {
            this.performMainThread = mainThread;
            this.handler = new WeakReference<>(eventHandler);
        }

        public PerformThread performMainThread() {
            return performMainThread;
        }

        public EventHandler getHandler() {
            return handler.get();
        }

        public void setPerformMainThread(PerformThread performMainThread) {
            this.performMainThread = performMainThread;
        }
    }

}
