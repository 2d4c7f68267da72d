/*
 * Declares factory and trigger methods, marked @Caller with the name of a provider class. They
 * return helpers, presenters, timeline adapters, fragments, a broadcast receiver and Class objects
 * built by that provider. The void methods return nothing, so their outcome can only be seen
 * through a ResultReceiver argument where one is passed.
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

    ICleanRecordHelper createCleanRecordHelper(IOptionBarView optionBarView);

    ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView);

    void restartSchedulers(Context application);

    /**
     * Wraps an existing ResultReceiver together with a Handler and a Kotlin Function2 over two
     * Strings. A Java lambda for that function must return a Unit value, normally Unit.INSTANCE.
     */
    ResultReceiver createWrapResultReceiver(Context context, String key, Handler asyncHandler, ResultReceiver callback, Function2<String, String, Unit> reportPushResultMetaData);

    Fragment createSearchCategoryImageFragment(Activity activity);

    /**
     * Returns nothing, so any file metadata can only come back through localResultReceiver. The
     * two statistic strings are passed alongside the list of ids.
     */
    void getFileMeta(Context context, List<String> list, ResultReceiver localResultReceiver, String actionStatistic, String keyStatistic);

    Fragment createDownloadSettingFragment();

    /**
     * The option is a boxed Boolean, so null is a possible argument separate from true and false.
     * How null is handled rests with the implementation.
     */
    TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView fragment, Boolean option);

    TimelineListAdapter createLocalTimelineListAdapter(ITimelineView fragment);

    TimelineListAdapter createUploadLocalListAdapter(ITimelineView fragment);

    Class<?> createAudioBackupSettingActivityClass();

    Class<?> createNetdiskServiceClass();

    BroadcastReceiver createScreenChangeReceiver();

    IBindPhonePresenter createBindPhonePresenter(Activity activity);

    IFormatConvert createFormatConvertImpl();

    IMediaBackupPathProcessor createAudioBackupPathProcessor();

    ISetAvatarPresenter createSetAvatarPresenter(IBaseView baseView);

    ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView cloudImageGuideView, LoaderManager supportLoaderManager);

    /**
     * A pair of similar factories: the helper takes a menu id as well as the index, while the
     * maker takes only the index.
     */
    IUploadFilterable createUploadToastHelper(int index, int mMenuId);

    IUploadFilterable createUploadToastMaker(int index);

    IMyQrcodePresenter createMyQrcodePresenter(Activity activity);
}
