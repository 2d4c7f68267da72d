package com.baidu.bdreader.bdnetdisk.event;

/**
 * A message of EventDispatcher: its type, which picks the subscribers, and its data.
 */
public class Event {

    private final int type;
    private final Object data;

    public Event(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
