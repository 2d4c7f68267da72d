/*
 * Stand-in for the switch-info SDK (com.baidu.switchinfo), which no registry serves: one switch
 * the server pushed, as ExperimentManager builds it from the stored JSON.
 */
package com.baidu.switchinfo.core;

public class SwitchInfo {
    private final String sid;
    private final String label;
    private final Object value;

    public SwitchInfo(String sid, String label, Object value, String instant, Long version) {
        // instant and version matter to the SDK's own refresh only
        this.sid = sid;
        this.label = label;
        this.value = value;
    }

    public String getSid() {
        return sid;
    }

    public String getLabel() {
        return label;
    }

    public Object getValue() {
        return value;
    }
}
