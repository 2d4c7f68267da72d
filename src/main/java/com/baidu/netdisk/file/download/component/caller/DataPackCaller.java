/*
 * Static pass-throughs to a DataPackProviderGen implementation obtained from the communication
 * proxy, which is looked up again on every call and never cached. When the proxy yields null, the
 * void methods do nothing, isDataPackEnable answers false and getDataPack answers null. No state
 * is kept here, so these methods impose no call order of their own.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.datapack.io.model.FlowInfoData;

public final class DataPackCaller {

    public static boolean isDataPackEnable() {
        DataPackProviderGen dataPackProviderGen = CommunicationManager.getInstance().getProxy().create(DataPackProviderGen.class);
        if (dataPackProviderGen != null) {
            return dataPackProviderGen.isDataPackEnable();
        }
        // Without a provider the answer is false, so the feature reads as off rather than failing.
        return false;
    }

    /**
     * Both containers are handed to the provider untouched; with no provider this call adds
     * nothing to either container.
     */
    public static void onCreateDownloadPage(Fragment fragment, ViewGroup viewGroup, ViewGroup nestContainerId) {
        DataPackProviderGen dataPackProviderGen = CommunicationManager.getInstance().getProxy().create(DataPackProviderGen.class);
        if (dataPackProviderGen != null) {
            dataPackProviderGen.onCreateDownloadPage(fragment, viewGroup, nestContainerId);
        }
    }

    public static void refreshDataPackInfo() {
        DataPackProviderGen dataPackProviderGen = CommunicationManager.getInstance().getProxy().create(DataPackProviderGen.class);
        if (dataPackProviderGen != null) {
            dataPackProviderGen.refreshDataPackInfo();
        }
    }

    public static void refreshDataPackInfoForce() {
        DataPackProviderGen dataPackProviderGen = CommunicationManager.getInstance().getProxy().create(DataPackProviderGen.class);
        if (dataPackProviderGen != null) {
            dataPackProviderGen.refreshDataPackInfoForce();
        }
    }

    /**
     * delayMillis is passed through as is and is neither validated nor clamped here, so zero or
     * negative values reach the provider unchanged.
     */
    public static void refreshDataPackInfoDelayed(long delayMillis) {
        DataPackProviderGen dataPackProviderGen = CommunicationManager.getInstance().getProxy().create(DataPackProviderGen.class);
        if (dataPackProviderGen != null) {
            dataPackProviderGen.refreshDataPackInfoDelayed(delayMillis);
        }
    }

    public static FlowInfoData getDataPack() {
        DataPackProviderGen dataPackProviderGen = CommunicationManager.getInstance().getProxy().create(DataPackProviderGen.class);
        if (dataPackProviderGen != null) {
            return dataPackProviderGen.getDataPack();
        }
        // A null result can come from the provider itself or from its absence, and callers cannot
        // tell which.
        return null;
    }

    /**
     * The observer is registered only if a provider exists; otherwise it is never called, so
     * callers should not wait on it.
     */
    public static void observerFlowData(Fragment fragment, Observer<Boolean> observer) {
        DataPackProviderGen dataPackProviderGen = CommunicationManager.getInstance().getProxy().create(DataPackProviderGen.class);
        if (dataPackProviderGen != null) {
            dataPackProviderGen.observerFlowData(fragment, observer);
        }
    }
}
