/*
 * Acts as a factory: most methods build an object and return it typed by an interface or framework
 * base class, so callers hold adapters, presenters, helpers and receivers without naming their
 * concrete classes. Two methods return Class objects instead of instances, and getFileMeta and
 * restartSchedulers act directly rather than build anything.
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
 * 模块提供的接口class类，业务方使用@apt自动生成实现类
 */
@Caller("com.baidu.netdisk.main.provider.MCreateObjectApi")
public interface MCreateObjectApiGen {
    Fragment createSearchCategoryImageFragment(Activity activity);

    TimelineListAdapter createLocalTimelineListAdapter(ITimelineView timelineView);

    TimelineListAdapter createUploadLocalListAdapter(ITimelineView timelineView);

    /**
     * isSelectMode is a boxed Boolean, so null can be passed.
     */
    TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView timelineView, Boolean isSelectMode);

    IUploadFilterable createUploadToastHelper(int uploadType, int fileCount);

    IUploadFilterable createUploadToastMaker(int uploadType);

    IMediaBackupPathProcessor createAudioBackupPathProcessor();

    /**
     * Returns a Class, not an instance, for use with new Intent(context, cls);
     * createNetdiskServiceClass likewise returns a Class.
     */
    Class<?> createAudioBackupSettingActivityClass();

    /**
     * Takes an existing ResultReceiver and a Handler and returns a ResultReceiver; onError is a
     * Kotlin Function2 of two Strings returning Unit, so a Java lambda must return Unit.INSTANCE.
     */
    ResultReceiver createWrapResultReceiver(Context context, String tag, Handler handler, ResultReceiver receiver, Function2<String, String, Unit> onError);

    /**
     * Returns void, so the metadata for the paths comes back only through the receiver; fields is
     * a single String rather than a list.
     */
    void getFileMeta(Context context, List<String> paths, ResultReceiver receiver, String fields, String source);

    void restartSchedulers(Context context);

    IFormatConvert createFormatConvertImpl();

    ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView);

    ICleanRecordHelper createCleanRecordHelper(IOptionBarView optionBarView);

    ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView view, LoaderManager loaderManager);

    Fragment createDownloadSettingFragment();

    Class<?> createNetdiskServiceClass();

    /**
     * Keep the returned instance, because Context.unregisterReceiver needs the same object that
     * was registered.
     */
    BroadcastReceiver createScreenChangeReceiver();

    IBindPhonePresenter createBindPhonePresenter(Activity activity);

    ISetAvatarPresenter createSetAvatarPresenter(IBaseView view);

    IMyQrcodePresenter createMyQrcodePresenter(Activity activity);
}
