package com.baidu.library;

/**
 * A task creation sent to the engine and not answered yet.
 */
public class PendingRequest {
    public long startTime;
    public TaskCreateInfo extraInfo;

    public PendingRequest(long startTime, TaskCreateInfo extraInfo) {
        this.startTime = startTime;
        this.extraInfo = extraInfo;
    }
}
