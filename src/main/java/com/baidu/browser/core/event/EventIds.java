/*
 * Holds the event-code bounds, 1100 and 99999, that EventCenter's documentation asks callers to
 * use.
 */
package com.baidu.browser.core.event;

public final class EventIds {

    public final static int EVENT_CODE_MIN = 1100;
    public final static int EVENT_CODE_MAX = 99999;

    private EventIds() {
    }
}
