package com.baidu.library;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The library's statistics log: lines queue until the engine is started (start2), then each is
 * written with the client's identity to the library's log. Pending task creations are kept by
 * create id until the engine answers them.
 */
public class LogUploader {

    private static final int MAX_QUEUED = 100;

    private static final LinkedList<String> queue = new LinkedList<String>();

    private static final Map<String, PendingRequest> pendingTasks = new HashMap<String, PendingRequest>();

    private static String identity = "";

    private static boolean started = false;

    public static synchronized void init(String userAgent, String cookie, String userId, String deviceId, String appVersion) {
        identity = "@#ua=" + userAgent + "@#uid=" + userId + "@#devid=" + deviceId + "@#appver=" + appVersion;
    }

    public static synchronized void start2(String userAgent, String cookie, String userId, String deviceId, String sdkVersion, String soVersion, String appVersion) {
        init(userAgent, cookie, userId, deviceId, appVersion);
        identity += "@#sdkver=" + sdkVersion + "@#sover=" + soVersion;
        started = true;
        while (!queue.isEmpty()) {
            send(queue.removeFirst());
        }
    }

    public static synchronized void enqueueLog(String log) {
        if (started) {
            send(log);
            return;
        }
        if (queue.size() >= MAX_QUEUED) {
            queue.removeFirst();
        }
        queue.addLast(log);
    }

    public static void enqueueTaskCreate(String log, TaskCreateInfo createInfo) {
        enqueueLog(log + "@#createid=" + (createInfo == null ? null : createInfo.createId));
    }

    public static synchronized void addTask(TaskCreateInfo createInfo) {
        pendingTasks.put(createInfo.createId, new PendingRequest(System.currentTimeMillis(), createInfo));
    }

    public static synchronized PendingRequest removeTask(String createId) {
        return pendingTasks.remove(createId);
    }

    public static synchronized void stop() {
        started = false;
    }

    public static synchronized void release() {
        queue.clear();
        pendingTasks.clear();
    }

    private static void send(String log) {
        P2pLogger.log("upload log:" + log + identity);
    }
}
