/*
 * Declares, under @Caller naming a provider class, methods that hand back new helper, presenter,
 * adapter and receiver objects typed only by interfaces or base classes, plus Class<?> objects for
 * components. Two members, restartSchedulers and getFileMeta, return void. Callers see only the
 * returned types, so concrete classes stay out of their imports.
 */
package com.baidu.netdisk.component.transfer.caller;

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
    void restartSchedulers(Context context);

    ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView);

    ICleanRecordHelper createCleanRecordHelper(IOptionBarView selectOptionView);

    ISetAvatarPresenter createSetAvatarPresenter(IBaseView baseView);

    IFormatConvert createFormatConvertImpl();

    IMediaBackupPathProcessor createAudioBackupPathProcessor();

    Class<?> createAudioBackupSettingActivityClass();

    /**
     * The three TimelineListAdapter methods each take an ITimelineView. This one adds a boxed
     * Boolean, which accepts null as well as true or false.
     */
    TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView timelinePresenter,Boolean key);

    /**
     * Takes a ResultReceiver and returns a ResultReceiver, together with a Handler and a Kotlin
     * function of two Strings. A Java lambda passed as function2 must return Unit.INSTANCE.
     */
    ResultReceiver createWrapResultReceiver(Context context, String searchKeyword, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> function2);

    ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView cloudImageGuideView, LoaderManager loaderManager);

    TimelineListAdapter createLocalTimelineListAdapter(ITimelineView timelinePresenter);

    /**
     * Returns void, so file metadata for the given paths can only reach the caller through the
     * passed ResultReceiver.
     */
    void getFileMeta(Context context, List<String> paths, ResultReceiver receiver, String requestMode, String requestCallback);

    /**
     * Both this method and the next return IUploadFilterable. This one takes a second int,
     * listeners, beyond the currentState shared with createUploadToastMaker.
     */
    IUploadFilterable createUploadToastHelper(int currentState, int listeners);

    IUploadFilterable createUploadToastMaker(int currentState);

    Class<?> createNetdiskServiceClass();

    TimelineListAdapter createUploadLocalListAdapter(ITimelineView timelinePresenter);

    Fragment createDownloadSettingFragment();

    BroadcastReceiver createScreenChangeReceiver();

    IMyQrcodePresenter createMyQrcodePresenter(Activity activity);

    IBindPhonePresenter createBindPhonePresenter(Activity activity);

    /**
     * Takes an Activity, although the parameter is named pickupFragment.
     */
    Fragment createSearchCategoryImageFragment(Activity pickupFragment);
}
