/*
 * Declares data-pack calls on the named provider: building the download page view, reading and
 * observing flow data, and three forms of refresh.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.datapack.io.model.FlowInfoData;

@Caller("com.baidu.netdisk.datapack.component.provider.DataPackProvider")
public interface DataPackProviderGen {
    void onCreateDownloadPage(Fragment fragment, ViewGroup container, ViewGroup parent);

    boolean isDataPackEnable();

    void observerFlowData(Fragment fragment, Observer<Boolean> observer);

    FlowInfoData getDataPack();

    void refreshDataPackInfo();

    void refreshDataPackInfoForce();

    /**
     * The delay is a long passed through to the provider.
     */
    void refreshDataPackInfoDelayed(long delay);
}
