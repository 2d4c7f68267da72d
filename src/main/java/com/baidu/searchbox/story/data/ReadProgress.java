/*
 * Adds a read state, built from an int status code, and an enabled flag to a size progress pair.
 * The four-argument constructor delegates to the three-argument one and then overrides enabled.
 */
package com.baidu.searchbox.story.data;

/**
 * Novel Reader Read Progress info wrapper.
 */
public class ReadProgress extends ProgressInfo {
    public ReadState status;
    /**
     * Defaults to true when the three-argument constructor is used.
     */
    private boolean enabled = true;

    public ReadProgress(long totalSize, long progressSize, int status) {
        super(totalSize, progressSize);
        this.status = new ReadState(status);
    }

    public ReadProgress(long totalSize, long progressSize, int status,
            boolean enabled) {
        this(totalSize, progressSize, status);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
