package com.baidu.netdisk.transfer.task.notification;

/**
 * Shows a scheduler's transfers in the notification bar.
 */
public interface OnTransferNotificationListener {
}
