package com.baidu.netdisk.component.base.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;

/**
 * A module's part of the app's service: the host service passes its own lifecycle on to each
 * registered component service.
 */
public interface IComponentService {

    void onCreate(Service service);

    void onStart(Intent intent, int startId);

    void startForeground(int id, Notification notification);

    void stopForeground(boolean removeNotification);

    void onDestroy(Service service);
}
