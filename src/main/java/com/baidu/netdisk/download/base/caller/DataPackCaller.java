/*
 * Static facade over a data pack provider reached through CommunicationManager's caller factory.
 * Every method asks the factory for a DataPackProviderGen on each call, with nothing cached, and
 * forwards its arguments unchanged. When the factory returns null, isDataPackEnable gives false,
 * getDataPack gives null, and the other methods do nothing. So callers must handle the absence of
 * the data pack feature.
 */
package com.baidu.netdisk.download.base.caller;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.datapack.io.model.FlowInfoData;

public final class DataPackCaller {

    /**
     * False covers both an absent provider and a provider that reports the feature disabled;
     * callers cannot tell these apart.
     */
    public static boolean isDataPackEnable(){
        DataPackProviderGen provider = CommunicationManager.getInstance().getCallerFactory().create(DataPackProviderGen.class);
        if(provider != null){
            return provider.isDataPackEnable();
        }
        return false;
    }

    /**
     * The fragment and both view groups go straight to the provider. Nothing is added to the views
     * when no provider exists.
     */
    public static void onCreateDownloadPage(Fragment fragment, ViewGroup recyclerView, ViewGroup headView){
        DataPackProviderGen provider = CommunicationManager.getInstance().getCallerFactory().create(DataPackProviderGen.class);
        if(provider != null){
            provider.onCreateDownloadPage(fragment, recyclerView, headView);
        }
    }

    public static void refreshDataPackInfo(){
        DataPackProviderGen provider = CommunicationManager.getInstance().getCallerFactory().create(DataPackProviderGen.class);
        if(provider != null){
            provider.refreshDataPackInfo();
        }
    }

    public static void refreshDataPackInfoForce(){
        DataPackProviderGen provider = CommunicationManager.getInstance().getCallerFactory().create(DataPackProviderGen.class);
        if(provider != null){
            provider.refreshDataPackInfoForce();
        }
    }

    public static void refreshDataPackInfoDelayed(long delayMs){
        DataPackProviderGen provider = CommunicationManager.getInstance().getCallerFactory().create(DataPackProviderGen.class);
        if(provider != null){
            provider.refreshDataPackInfoDelayed(delayMs);
        }
    }

    /**
     * Null means either no provider, or whatever null the provider itself returns.
     */
    public static FlowInfoData getDataPack(){
        DataPackProviderGen provider = CommunicationManager.getInstance().getCallerFactory().create(DataPackProviderGen.class);
        if(provider != null){
            return provider.getDataPack();
        }
        return null;
    }

    /**
     * No observer is registered when the provider is absent, so the observer is never called.
     */
    public static void observerFlowData(Fragment fragment, Observer<Boolean> observer){
        DataPackProviderGen provider = CommunicationManager.getInstance().getCallerFactory().create(DataPackProviderGen.class);
        if(provider != null){
            provider.observerFlowData(fragment, observer);
        }
    }
}
