/*
 * Fluent holder for one landing-page event's type, name, value and timestamp. Each setter stores
 * its argument and returns this for chaining.
 */
package com.baidu.searchbox.ad.als;

public class AlsEventBuilder {
    /**
     * A non-static inner class, so creating a factory needs an enclosing AlsEventBuilder instance.
     */
    class AlsEventBuilderFactory {
        public AlsEventBuilder create() {
            return new AlsEventBuilder();
        }
    }

    public static final int TYPE_CLICK = 1;
    public static final int TYPE_SHOW = 2;

    int eventType = 0;
    String eventName = "";
    String eventValue = "";
    Long timestamp = 0L;

    /**
     * The parameter is Integer but the field is a primitive int, so a null argument throws
     * NullPointerException on unboxing.
     */
    public AlsEventBuilder setEventType(Integer eventType) {
        this.eventType = eventType;
        return this;
    }

    public AlsEventBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public AlsEventBuilder setEventValue(String eventValue) {
        this.eventValue = eventValue;
        return this;
    }

    public AlsEventBuilder setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
