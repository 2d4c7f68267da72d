/*
 * Forwards anti-spam check queries and a related activity launch to an AntiSpamProviderGen
 * obtained from CommunicationManager on each call. The queries come in pairs: one overload takes
 * an Observer of Result as well as the LifecycleOwner, the other omits the observer. If no
 * provider is available, the void methods return without passing on any observer and
 * getAntiSharedCheckInfo returns null.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.device.AntiSharedCheckInfo;
import com.torsavio.kotlin.service.Result;

public final class AntiSpamFacade {

    /**
     * The observer is only handed over; when the provider is missing it is never passed on, so it
     * never fires for this request.
     */
    public static void queryAntiCheckInfo(Context context, LifecycleOwner lifecycleOwner, Observer<Result<AntiCheckInfo>> observer) {
        AntiSpamProviderGen service = CommunicationManager.getInstance().getProxy().create(AntiSpamProviderGen.class);
        if (service == null) {
            return;
        }
        service.queryAntiCheckInfo(context, lifecycleOwner, observer);
    }

    /**
     * Without an observer this overload gives the caller nothing back; it only triggers the
     * provider's query.
     */
    public static void queryAntiCheckInfo(Context context, LifecycleOwner lifecycleOwner) {
        AntiSpamProviderGen service = CommunicationManager.getInstance().getProxy().create(AntiSpamProviderGen.class);
        if (service == null) {
            return;
        }
        service.queryAntiCheckInfo(context, lifecycleOwner);
    }

    public static void queryAntiSharedCheckInfo(Context context, LifecycleOwner lifecycleOwner, Observer<Result<AntiSharedCheckInfo>> observer) {
        AntiSpamProviderGen service = CommunicationManager.getInstance().getProxy().create(AntiSpamProviderGen.class);
        if (service == null) {
            return;
        }
        service.queryAntiSharedCheckInfo(context, lifecycleOwner, observer);
    }

    public static void queryAntiSharedCheckInfo(Context context, LifecycleOwner lifecycleOwner) {
        AntiSpamProviderGen service = CommunicationManager.getInstance().getProxy().create(AntiSpamProviderGen.class);
        if (service == null) {
            return;
        }
        service.queryAntiSharedCheckInfo(context, lifecycleOwner);
    }

    /**
     * Synchronous read: null covers both a missing provider and any null the provider returns, so
     * callers must null-check before use.
     */
    public static String getAntiSharedCheckInfo() {
        AntiSpamProviderGen service = CommunicationManager.getInstance().getProxy().create(AntiSpamProviderGen.class);
        if (service == null) {
            return null;
        }
        return service.getAntiSharedCheckInfo();
    }

    public static void openAntiSharedCheckActivity(Context context) {
        AntiSpamProviderGen service = CommunicationManager.getInstance().getProxy().create(AntiSpamProviderGen.class);
        if (service == null) {
            return;
        }
        service.openAntiSharedCheckActivity(context);
    }

}
