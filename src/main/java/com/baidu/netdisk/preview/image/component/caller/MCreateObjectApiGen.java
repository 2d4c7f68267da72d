/*
 * Declares factory calls, with no bodies, through which code in this package obtains adapters,
 * presenters, helpers, fragments, a receiver and classes from the provider named by @Caller. Most
 * take the view, Activity or Context the new object works with. Two members, getFileMeta and
 * restartSchedulers, create nothing: they are void and return no object.
 */
package com.baidu.netdisk.preview.image.component.caller;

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

@Caller("com.baidu.netdisk.main.provider.MCreateObjectApi")
public interface MCreateObjectApiGen {

    /**
     * Three TimelineListAdapter factories each take an ITimelineView;
     * createUploadLocalImageTimeLineListAdapter also takes a boxed Boolean, which may be null at
     * the type level.
     */
    TimelineListAdapter createUploadLocalListAdapter(ITimelineView view);

    IFormatConvert createFormatConvertImpl();

    IMyQrcodePresenter createMyQrcodePresenter(Activity activity);

    IBindPhonePresenter createBindPhonePresenter(final Activity activity);

    Fragment createSearchCategoryImageFragment(final Activity activity);

    Fragment createDownloadSettingFragment();

    /**
     * 返回NetdiskService类
     */
     Class<?> createNetdiskServiceClass();

    /**
     * Void, so fetched metadata can reach the caller only through the ResultReceiver; fsids go in
     * as a List of Strings with from and space strings.
     */
    void getFileMeta(Context context, List<String> fsids,
                            ResultReceiver receiver, String from, String space);

    /**
     * Two IUploadFilterable factories: this one takes two int keys, createUploadToastMaker below
     * takes one.
     */
    IUploadFilterable createUploadToastHelper(int key1, int key2);

    BroadcastReceiver createScreenChangeReceiver();

    IUploadFilterable createUploadToastMaker(int key);

    void restartSchedulers(Context context);

    /**
     * Takes an existing ResultReceiver and a Handler and returns a ResultReceiver; onPreExecute is
     * a Kotlin Function2 of two Strings returning Unit, so a Java lambda for it must return
     * Unit.INSTANCE.
     */
    public ResultReceiver createWrapResultReceiver(Context context, String from, Handler handler,
                                                   ResultReceiver resultReceiver, Function2<String, String, Unit> onPreExecute);

    public TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView timelineMainView, Boolean isForCategory);

    public IMediaBackupPathProcessor createAudioBackupPathProcessor();

    public Class<?> createAudioBackupSettingActivityClass();

    /**
     * Both option-bar helpers are built from the same kind of IOptionBarView.
     */
    ICleanRecordHelper createCleanRecordHelper(IOptionBarView optionBarView);

    ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView);

    public TimelineListAdapter createLocalTimelineListAdapter(ITimelineView view);

    /**
     * Needs the caller's LoaderManager as well as the view.
     */
    public ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView view, LoaderManager loaderManager);

    public ISetAvatarPresenter createSetAvatarPresenter(IBaseView baseView);

}
