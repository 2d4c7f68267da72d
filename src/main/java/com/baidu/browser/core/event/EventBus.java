package com.baidu.browser.core.event;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    public static final String LOG_TAG = EventBus.class.getSimpleName();

    // Delivered on the main thread.
    public final static int MODE_MAIN = 1;
    // Currently also delivered on the main thread.
    public final static int MODE_BACKGROUND = 2;

    /**
     * On methods these bits mark bridge and synthetic methods. Together with abstract and static,
     * they keep such methods out of subscription.
     */
    private final static int MODIFIER_VOLATILE = 0x40;
    private final static int MODIFIER_SYNTHETIC = 0x1000;
    private final static int MODIFIER_EXCLUDED_MASK = Modifier.ABSTRACT
            | Modifier.STATIC | MODIFIER_VOLATILE | MODIFIER_SYNTHETIC;

    private static final String EVENT_METHOD_NAME = "onEvent";
    /**
     * volatile so the double-checked lock below never hands another thread a partly built
     * instance.
     */
    private static volatile EventBus instance;
    private Map<Class<?>, CopyOnWriteArrayList<EventSubscriber>> subscribers;
    private MainEventHandler mainHandler;
    private EventThread eventThread;
    private Context mContext  = com.baidu.browser.core.CoreContext.getAppContext();

    private EventBus() {
        init();
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    private void init() {
        // A plain HashMap; register holds the instance lock. Only each per-type list is copy-on-write, so a
        // delivery loop can run while that list changes.
        subscribers = new HashMap<Class<?>, CopyOnWriteArrayList<EventSubscriber>>();
        eventThread = new EventThread(LOG_TAG);
        eventThread.start();
        mainHandler = new MainEventHandler();
    }

    /**
     * Register all the subscribers in the subscriber.
     * 
     * @param subscriber
     *            the subscriber is a listener and define the event handle
     *            methods
     */
    public synchronized void register(Object subscriber) {
        // An object already in a type's list is skipped with a log line, because EventSubscriber
        // equality compares only the subscriber object.
        List<EventSubscriber> foundSubscribers = findSubscribers(subscriber);

        for (EventSubscriber es : foundSubscribers) {
            // check if the subscriber registered before, if not, add it to the
            // subscribers
            if (subscribers.containsKey(es.eventType)) {
                if (!subscribers.get(es.eventType).contains(es)) {
                    subscribers.get(es.eventType).add(es);
                } else {
                    BdLog.d(LOG_TAG, "this class had been registered!");
                }
            } else {
                CopyOnWriteArrayList<EventSubscriber> subscriberMethods = new CopyOnWriteArrayList<EventSubscriber>();
                subscriberMethods.add(es);
                subscribers.put(es.eventType, subscriberMethods);
            }
        }
    }

    public void unregister(Object subscriber) {
        // Removes this object's entry from each type it declares. An object that was never
        // registered changes nothing.
        List<EventSubscriber> foundSubscribers = findSubscribers(subscriber);
        for (EventSubscriber s : foundSubscribers) {
            if (subscribers.containsKey(s.eventType)) {
                subscribers.get(s.eventType).remove(s);
            }
        }
    }

    /**
     * Only methods declared on the subscriber's own class count, not inherited ones. Each must be
     * a public, non-static onEvent with exactly one parameter, and that parameter's type becomes
     * the event key. A null subscriber throws at getClass().
     */
    private List<EventSubscriber> findSubscribers(Object subscriber) {
        List<EventSubscriber> foundSubscribers = new ArrayList<EventSubscriber>();
        Class<?> clazz = subscriber.getClass();
        Method[] methods = null;
        if (clazz != null) {
            try {
                methods = clazz.getDeclaredMethods();
            } catch (Throwable th) {
                th.printStackTrace();
            }

            if (methods != null) {
                int size = methods.length;
                for (int i = 0; i < size; i++) {
                    Method method = methods[i];
                    String methodName = method.getName();
                    if (!TextUtils.isEmpty(methodName) 
                            && methodName.equals(EVENT_METHOD_NAME)) {
                        int modifiers = method.getModifiers();
                        if ((modifiers & Modifier.PUBLIC) != 0 && (modifiers & MODIFIER_EXCLUDED_MASK) == 0) {
                            Class<?>[] types = method.getParameterTypes();
                            if (types != null && types.length == 1) {
                                foundSubscribers.add(new EventSubscriber(
                                        subscriber, method, types[0]));
                            }
                        }
                    }
                }
            }
        }
        return foundSubscribers;
    }

    /**
     * Posts the given event to all subscribers which are registered for the
     * event's exact type. Each subscriber gets its own copy and the event is
     * delivered on the main thread.
     * 
     * @param event
     *            event to post
     * @param mode
     *            mode to abide to
     */
    public void postWithMode(Object event, int mode) {
        // Matching is by the exact event class, so subclasses of a subscribed type are not
        // delivered. Each subscriber gets its own copy holding this event, and delivery happens
        // later on the main thread.
        Class<?> eventType = event.getClass();
        if (subscribers.containsKey(eventType)) {
            CopyOnWriteArrayList<EventSubscriber> copyList = subscribers.get(eventType);
            if (copyList != null) {
                for (EventSubscriber s : copyList) {
                    EventSubscriber ns = s.copy();
                    ns.event = event;
                    dispatch(ns, mode);
                }
            }
        } else {
            BdLog.d(LOG_TAG,
                    "no subscriber registered for "
                            + event.getClass().getSimpleName());
        }
    }

    public void send(Object event) {
        // Delivers right away on the calling thread, in registration order. The event is stored on
        // a copy of each registered entry.
        Class<?> eventType = event.getClass();
        if (subscribers.containsKey(eventType)) {
            CopyOnWriteArrayList<EventSubscriber> copyList = subscribers.get(eventType);
            if (copyList != null) {
                for (EventSubscriber eventSubscriber : copyList) {
                    EventSubscriber ns = eventSubscriber.copy();
                    ns.event = event;
                    ns.invoke();
                }
            }
        } else {
            BdLog.d(LOG_TAG,
                    "no subscriber registered for "
                            + event.getClass().getSimpleName());
        }
    }

    private void dispatch(EventSubscriber subscriber, int mode) {
        // Every mode, including unknown values, currently goes to the main-thread handler.
        switch (mode) {
        case MODE_BACKGROUND:
            mainHandler.post(subscriber);
            break;
        case MODE_MAIN:
            mainHandler.post(subscriber);
            break;
        default:
            mainHandler.post(subscriber);
            break;
        }
    }

    public void clearSubscribers() {
        // Drops every registration; objects must register again to receive events.
        subscribers.clear();
    }

}
