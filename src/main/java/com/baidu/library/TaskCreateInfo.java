package com.baidu.library;

/**
 * A universal task to create; the engine answers under its create id.
 */
public class TaskCreateInfo {
    public String createId;
}
