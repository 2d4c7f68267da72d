/*
 * Declares calls to the share provider named in @Caller; checkIsPotentialUser returns LiveData of
 * a Kotlin Pair of two Booleans, observed with the given LifecycleOwner.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.component.annotation.communication.Caller;

import kotlin.Pair;

@Caller("com.baidu.netdisk.myshare.component.provider.MyShareApi")
public interface MyShareApiGen {

    void openCertificationPage(Context context, String value);

    void getCloudP2pShareLink(Context context);

    /**
     * Both Pair members are unnamed boxed Booleans, so only the provider fixes what first and
     * second mean.
     */
    LiveData<Pair<Boolean, Boolean>> checkIsPotentialUser(Context context, LifecycleOwner owner);

}
