/*
 * Builds presenters, adapters, helpers, a broadcast receiver, fragments and Activity or Service
 * classes by delegating to an MCreateObjectApiGen fetched from CommunicationManager's proxy. It
 * also runs two actions the same way: a file meta lookup and a scheduler restart. Every method
 * looks the API up on each call, passes its arguments through unchanged and returns whatever the
 * API gives. When the lookup yields null, the factory methods return null and the two void methods
 * do nothing. No state is shared between methods, so they may be called in any order, but callers
 * must null-check every returned object.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import com.baidu.netdisk.backup.IMediaBackupPathProcessor;
import com.baidu.netdisk.cloudimage.ui.ICloudImageGuidePresenter;
import com.baidu.netdisk.cloudimage.ui.ICloudImageGuideView;
import com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView;
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter;
import com.baidu.netdisk.cloudp2p.presenter.IBindPhonePresenter;
import com.baidu.netdisk.cloudp2p.presenter.IMyQrcodePresenter;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.share.ISetAvatarPresenter;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.uiframe.ICleanRecordHelper;
import com.baidu.netdisk.uiframe.ICollectFileHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;
import com.baidu.netdisk.xpan.IFormatConvert;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComponentFactory {

    /**
     * Returns null when the API is unavailable, so the view that asked for a presenter has to cope
     * with having none.
     */
    public static ISetAvatarPresenter createSetAvatarPresenter(IBaseView iBaseView) {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createSetAvatarPresenter(iBaseView);
        }
        return null;
    }

    /**
     * 包装receive，让调用方有机会对收到的数据做加工，然后再回调给调用方
     *
     * @param wrapperTag        包装的标
     * @param handler           Handler
     * @param resultReceiver    回调的 resultReceiver
     * @param onReceiveCallback onReceive 回调
     */
    public static ResultReceiver createWrapResultReceiver(Context context,
                                                          String wrapperTag,
                                                          Handler handler,
                                                          ResultReceiver resultReceiver,
                                                          Function2<String, String, Unit> onReceiveCallback) {
        // Nothing in this method touches the given resultReceiver. If the lookup fails, null is
        // returned and that receiver is neither wrapped nor called.
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createWrapResultReceiver(context, wrapperTag, handler, resultReceiver, onReceiveCallback);
        }
        return null;
    }

    /**
     * A null result leaves the timeline view without an adapter, and the caller has to handle that
     * case.
     */
    public static TimelineListAdapter createLocalTimelineListAdapter(ITimelineView iTimelineView) {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createLocalTimelineListAdapter(iTimelineView);
        }
        return null;
    }

    public static TimelineListAdapter createUploadLocalListAdapter(ITimelineView iTimelineView) {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createUploadLocalListAdapter(iTimelineView);
        }
        return null;
    }

    /**
     * supportB is a boxed Boolean and is forwarded as is, so a null value reaches the
     * implementation unchanged instead of failing on unboxing here.
     */
    public static TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView iTimelineView, Boolean supportB) {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createUploadLocalImageTimeLineListAdapter(iTimelineView, supportB);
        }
        return null;
    }

    /**
     * The collect and clean helper factories both take the same option bar view and return null
     * when the API lookup fails.
     */
    public static ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView) {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createCollectFileHelper(optionBarView);
        }
        return null;
    }

    public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView optionBarView) {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createCleanRecordHelper(optionBarView);
        }
        return null;
    }

    /**
     * This method is void, so metadata for filePathList comes back only through resultReceiver.
     * bduss and stoken are passed straight through and nothing here checks them. If the lookup
     * fails, no request is made and the receiver never fires.
     */
    public static void getFileMeta(Context context, List<String> filePathList, ResultReceiver resultReceiver, String bduss, String stoken) {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            componentFactoryApi.getFileMeta(context, filePathList, resultReceiver, bduss, stoken);
        }
    }

    /**
     * The guide presenter receives the caller's LoaderManager as is. Like every factory here, it
     * yields null when the proxy gives no MCreateObjectApiGen.
     */
    public static ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView iCloudImageGuideView, LoaderManager loaderManager) {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createCloudImageGuidePresenter(iCloudImageGuideView, loaderManager);
        }
        return null;
    }

    public static IUploadFilterable createUploadToastMaker(int type) {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createUploadToastMaker(type);
        }
        return null;
    }

    /**
     * Both upload filter factories return IUploadFilterable, and this variant also forwards scene.
     * Neither int code is range-checked here.
     */
    public static IUploadFilterable createUploadToastHelper(int type, int scene) {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createUploadToastHelper(type, scene);
        }
        return null;
    }

    /**
     * This method registers nothing. A non-null receiver still has to be registered by the caller,
     * and null means none was made.
     */
    public static BroadcastReceiver createScreenChangeReceiver() {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createScreenChangeReceiver();
        }
        return null;
    }

    public static IMediaBackupPathProcessor createAudioBackupPathProcessor() {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createAudioBackupPathProcessor();
        }
        return null;
    }

    /**
     * Both Activity-taking presenter factories return null when the lookup fails.
     */
    public static IMyQrcodePresenter createMyQrcodePresenter(Activity context){
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createMyQrcodePresenter(context);
        }
        return null;
    }

    public static IBindPhonePresenter createBindPhonePresenter(Activity context){
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createBindPhonePresenter(context);
        }
        return null;
    }

    /**
     * No arguments are passed from here, so the implementation alone decides how the converter is
     * built. Null means the lookup failed.
     */
    public static IFormatConvert createFormatConvertImpl() {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createFormatConvertImpl();
        }
        return null;
    }

    /**
     * Null is returned when the lookup fails, so the caller must check the result before adding
     * the fragment to a transaction.
     */
    public static Fragment createSearchCategoryImageFragment(Activity context){
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createSearchCategoryImageFragment(context);
        }
        return null;
    }

    /**
     * These two return Class objects rather than instances, for example for building an Intent.
     * Check for null before using them.
     */
    public static Class<?> createAudioBackupSettingActivityClass() {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createAudioBackupSettingActivityClass();
        }
        return null;
    }

    public static Class<?> createNetdiskServiceClass() {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createNetdiskServiceClass();
        }
        return null;
    }

    /**
     * Unlike createSearchCategoryImageFragment, this takes no Activity. A null result means the
     * lookup failed.
     */
    public static Fragment createDownloadSettingFragment() {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            return componentFactoryApi.createDownloadSettingFragment();
        }
        return null;
    }

    /**
     * Along with getFileMeta, this is one of only two methods here that return nothing. If the
     * lookup fails, the schedulers are not restarted and the caller is not told.
     */
    public static void restartSchedulers(Context context) {
        MCreateObjectApiGen componentFactoryApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (componentFactoryApi != null) {
            componentFactoryApi.restartSchedulers(context);
        }
    }
}
