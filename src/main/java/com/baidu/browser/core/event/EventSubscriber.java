/*
 * One event handler: a receiving object, one of its methods found by reflection, and the single
 * parameter type it accepts. The mutable event field carries the payload for one delivery, so a
 * copy is taken per delivery. invoke then calls the method reflectively, skips it when event is
 * null, and prints any exception.
 */
package com.baidu.browser.core.event;

import java.lang.reflect.Method;

final class EventSubscriber {

    public final Object subscriber;
    public final Method method;
    public final Class<?> eventType;
    /**
     * Starts as null and is not carried over by copy, so a copy needs its event set before invoke
     * does anything.
     */
    public Object event;

    EventSubscriber(Object subscriber, Method method, Class<?> eventType) {
        this.subscriber = subscriber;
        this.method = method;
        this.eventType = eventType;
    }

    public void invoke() {
        try {
            if (event != null) {
                method.invoke(subscriber, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EventSubscriber)) {
            return false;
        }
        // Equality compares only the subscriber object by identity and ignores method and
        // eventType.
        return this.subscriber == ((EventSubscriber) obj).subscriber;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public EventSubscriber copy() {
        EventSubscriber s = new EventSubscriber(subscriber, method, eventType);
        return s;
    }

    public String getSubscriberName() {
        return subscriber.getClass().getSimpleName();
    }

}
