/*
 * Declares factory calls on the provider class named in the @Caller annotation. Each create method
 * returns an object or a Class<?> typed only by its declared interface or class, so callers depend
 * on those types and not on the implementation. Two methods, getFileMeta and restartSchedulers,
 * return void instead and take a Context. The interface has no state; any lifetime rules for the
 * returned objects belong to the provider.
 */
package com.baidu.netdisk.component.preview.caller;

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
import com.baidu.netdisk.component.annotation.communication.Caller;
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
 * A component api gen class.
 */
@Caller(value = "com.baidu.netdisk.main.provider.MCreateObjectApi")
public interface MCreateObjectApiGen {
    /**
     * Takes no arguments and returns an IMediaBackupPathProcessor.
     */
    IMediaBackupPathProcessor createAudioBackupPathProcessor();

    /**音频备份设置页**/
    Class<?> createAudioBackupSettingActivityClass();

    /**
     * Needs an Activity to build the returned IBindPhonePresenter.
     */
    IBindPhonePresenter createBindPhonePresenter(Activity activity);

    /**
     * Takes the same IOptionBarView argument as createCollectFileHelper below.
     */
    ICleanRecordHelper createCleanRecordHelper(IOptionBarView optionBarView);

    /**
     * Takes both the guide view and a LoaderManager, so the caller supplies a LoaderManager tied
     * to its own lifecycle.
     */
    ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView cloudImageGuideView, LoaderManager loaderManager);

    ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView);

    /**
     * Returns a Fragment without taking any arguments.
     */
    Fragment createDownloadSettingFragment();

    /** createFormatConvertImpl **/
    IFormatConvert createFormatConvertImpl();

    /** createLocalTimelineListAdapter **/
    TimelineListAdapter createLocalTimelineListAdapter(ITimelineView iTimelineView);

    IMyQrcodePresenter createMyQrcodePresenter(Activity activity);

    /**
     * Returns a Class<?> usable with new Intent(context, cls).
     */
    Class<?> createNetdiskServiceClass();

    /** createScreenChangeReceiver **/
    BroadcastReceiver createScreenChangeReceiver();

    Fragment createSearchCategoryImageFragment(Activity activity);

    ISetAvatarPresenter createSetAvatarPresenter(IBaseView iBaseView);

    /**
     * isUploadedTab is a boxed Boolean, so null is allowed by the type.
     */
    TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView iTimelineView, Boolean isUploadedTab);

    /**创建上传本地列表的adapter**/
    TimelineListAdapter createUploadLocalListAdapter(ITimelineView iTimelineView);

    /**
     * Takes two ints, while createUploadToastMaker below takes only dialogType.
     */
    IUploadFilterable createUploadToastHelper(int dialogType, int activityRef);

    IUploadFilterable createUploadToastMaker(int dialogType);

    /** createWrapResultReceiver **/
    ResultReceiver createWrapResultReceiver(Context itemView, String packageName, Handler curHandler, ResultReceiver receiver, Function2<String, String, Unit> success);

    /**
     * Returns void; metadata for the list of fsid strings can only come back through the
     * ResultReceiver.
     */
    void getFileMeta(Context context, List<String> fsidList, ResultReceiver resultReceiver, String uid, String ext);

    /**
     * Takes only a Context.
     */
    void restartSchedulers(Context context);
}
