package com.baidu.searchbox.datacollector.growth.model.event;

/**
 * Stand-in for the growth data collector SDK's event builder (an analytics service, not
 * rebuilt): an event id and type.
 */
public class GrowthEventBuilder {

    private final String id;

    private String eventType;

    public GrowthEventBuilder(String id) {
        this.id = id;
    }

    public GrowthEventBuilder setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public GrowthEvent build() {
        return new GrowthEvent(id, eventType);
    }

    /** A built event. */
    public static class GrowthEvent {

        public final String id;

        public final String eventType;

        GrowthEvent(String id, String eventType) {
            this.id = id;
            this.eventType = eventType;
        }
    }
}
