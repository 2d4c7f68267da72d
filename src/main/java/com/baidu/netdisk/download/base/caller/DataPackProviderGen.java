/*
 * Declares the operations that DataPackCaller forwards. The @Caller annotation holds the
 * provider's fully qualified class name as a string, so this module has no compile-time reference
 * to that class.
 */
package com.baidu.netdisk.download.base.caller;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.datapack.io.model.FlowInfoData;

@Caller("com.baidu.netdisk.datapack.component.provider.DataPackProvider")
public interface DataPackProviderGen {

    boolean isDataPackEnable();

    void onCreateDownloadPage(Fragment fragment, ViewGroup recyclerView, ViewGroup headView);

    void refreshDataPackInfo();

    void refreshDataPackInfoForce();

    FlowInfoData getDataPack();

    /**
     * Receives the delay in milliseconds exactly as passed to
     * DataPackCaller.refreshDataPackInfoDelayed.
     */
    void refreshDataPackInfoDelayed(long delayMs);

    void observerFlowData(Fragment fragment, Observer<Boolean> observer);
}
