/*
 * Declares anti-spam calls on the provider named in the annotation: opening a shared-check screen,
 * querying check info tied to a lifecycle owner, and reading the shared-check info as a string.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.device.AntiSharedCheckInfo;
import com.torsavio.kotlin.service.Result;

@Caller("com.baidu.netdisk.anticheck.component.provider.AntiSpamProvider")
public interface AntiSpamProviderGen {
    void openAntiSharedCheckActivity(Context context);

    void queryAntiCheckInfo(Context appContext, LifecycleOwner owner);

    void queryAntiSharedCheckInfo(Context appContext, LifecycleOwner lifecycleOwner);

    String getAntiSharedCheckInfo();

    /**
     * Same query as the two-argument form, but the outcome also goes to the observer, wrapped in
     * Result so a failure can be seen.
     */
    void queryAntiCheckInfo(Context appContext, LifecycleOwner owner, Observer<Result<AntiCheckInfo>> observer);

    void queryAntiSharedCheckInfo(Context appContext, LifecycleOwner lifecycleOwner,
                                  Observer<Result<AntiSharedCheckInfo>> observer);
}
