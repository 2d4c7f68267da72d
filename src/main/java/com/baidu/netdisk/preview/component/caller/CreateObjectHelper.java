/*
 * Builds presenters, adapters, helpers, fragments, receivers and Class references for the preview
 * module. It does this by asking an MCreateObjectApiGen implementation, looked up from
 * CommunicationManager's proxy on every call, to construct each one. Arguments are forwarded
 * unchanged, the created object is returned as-is, and no instance is cached here. If the proxy
 * yields no implementation, every method with a return value returns null. The two void methods,
 * getFileMeta and restartSchedulers, do nothing in that case, so callers must handle null for each
 * result.
 */
package com.baidu.netdisk.preview.component.caller;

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

/**
 * 动态加载对外的create帮助类
 *
 */
public final class CreateObjectHelper {

    /**
     * Returns null when no implementation exists, so the view passed in may end up without any
     * presenter.
     */
    public static ISetAvatarPresenter createSetAvatarPresenter(IBaseView baseView) {
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createSetAvatarPresenter(baseView);
        }
        return null;
    }

    /**
     * All five arguments, including the Kotlin Function2 callback taking two Strings, go to the
     * implementation untouched. On a null result, this helper reaches neither resultReceiver nor
     * receiveResult. Callers that hand the returned receiver elsewhere must null-check it first.
     */
    public static ResultReceiver createWrapResultReceiver(Context appContext, String path, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> receiveResult) {
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createWrapResultReceiver(appContext, path, handler, resultReceiver, receiveResult);
        }
        return null;
    }

    /**
     * The local and upload variants share the TimelineListAdapter return type, so one field can
     * hold either. Both fall back to null.
     */
    public static TimelineListAdapter createLocalTimelineListAdapter(ITimelineView view) {
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createLocalTimelineListAdapter(view);
        }
        return null;
    }

    public static TimelineListAdapter createUploadLocalListAdapter(ITimelineView view) {
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createUploadLocalListAdapter(view);
        }
        return null;
    }

    /**
     * deleteSourcePhoto is a boxed Boolean passed through as-is. A null flag reaches the
     * implementation instead of being given a default here.
     */
    public static TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView view, Boolean deleteSourcePhoto) {
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createUploadLocalImageTimeLineListAdapter(view, deleteSourcePhoto);
        }
        return null;
    }

    /**
     * This and createCleanRecordHelper take the same IOptionBarView and return null when no
     * implementation is present.
     */
    public static ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView) {
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createCollectFileHelper(optionBarView);
        }
        return null;
    }

    public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView optionBarView) {
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createCleanRecordHelper(optionBarView);
        }
        return null;
    }

    /**
     * Unlike most methods here, this one returns nothing. fileIds, from_type and refer_uk are
     * forwarded unchanged, and results come only through resultReceiver, which is never called
     * when no implementation exists.
     */
    public static void getFileMeta(Context appContext, List<String> fileIds, ResultReceiver resultReceiver,String from_type,String refer_uk) {
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            createObjectApi.getFileMeta(appContext, fileIds, resultReceiver,from_type,refer_uk);
        }
    }

    /**
     * Needs both the guide view and a LoaderManager from the caller. A null return means no
     * presenter was built.
     */
    public static ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView iCloudImageGuideView, LoaderManager loaderManager) {
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createCloudImageGuidePresenter(iCloudImageGuideView, loaderManager);
        }
        return null;
    }

    /**
     * Takes only type, while createUploadToastHelper also takes from. Both produce
     * IUploadFilterable objects, and neither int is range-checked in this helper.
     */
    public static IUploadFilterable createUploadToastMaker(int type){
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createUploadToastMaker(type);
        }
        return null;
    }

    public static IUploadFilterable createUploadToastHelper(int from,int type){
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createUploadToastHelper(from,type);
        }
        return null;
    }

    /**
     * Registering the receiver is left to the caller, who must skip it when null comes back.
     */
    public static BroadcastReceiver createScreenChangeReceiver(){
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createScreenChangeReceiver();
        }
        return null;
    }

    /**
     * Returns null rather than any default processor when no implementation is found.
     */
    public static IMediaBackupPathProcessor createAudioBackupPathProcessor(){
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createAudioBackupPathProcessor();
        }
        return null;
    }

    /**
     * Each presenter here and in createBindPhonePresenter is created for the given activity. Null
     * means no implementation was available.
     */
    public static IMyQrcodePresenter createMyQrcodePresenter(Activity activity){
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createMyQrcodePresenter(activity);
        }
        return null;
    }

    public static IBindPhonePresenter createBindPhonePresenter(Activity activity){
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createBindPhonePresenter(activity);
        }
        return null;
    }

    public static IFormatConvert createFormatConvertImpl(){
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createFormatConvertImpl();
        }
        return null;
    }

    /**
     * The activity is forwarded unchanged, and the caller gets null if nothing could be created.
     */
    public static Fragment createSearchCategoryImageFragment(Activity activity){
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createSearchCategoryImageFragment(activity);
        }
        return null;
    }

    /**
     * This method and createNetdiskServiceClass return Class references rather than instances.
     * Null means the class could not be obtained through the proxy.
     */
    public static Class<?> createAudioBackupSettingActivityClass(){
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createAudioBackupSettingActivityClass();
        }
        return null;
    }

    public static Class<?> createNetdiskServiceClass(){
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createNetdiskServiceClass();
        }
        return null;
    }

    /**
     * Takes no arguments. Like the other factories here, it yields null when the proxy has no
     * implementation.
     */
    public static Fragment createDownloadSettingFragment(){
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            return createObjectApi.createDownloadSettingFragment();
        }
        return null;
    }

    /**
     * Void like getFileMeta. With no implementation the schedulers are simply not restarted, and
     * the caller gets no indication of that.
     */
    public static void restartSchedulers(Context context){
        MCreateObjectApiGen createObjectApi = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (createObjectApi != null) {
            createObjectApi.restartSchedulers(context);
        }
    }
}
