/*
 * Declares factory methods through which callers obtain helpers, presenters, fragments, list
 * adapters, receivers and service classes from another module. Each returned object is typed only
 * by an interface or a framework base class. Each create method builds its object from the
 * arguments the caller passes, such as an option bar view, an Activity or a timeline view. The
 * void methods return nothing; getFileMeta can hand data back only through its ResultReceiver. The
 * @Caller string keeps the concrete classes out of this module's compile-time references.
 */
package com.baidu.netdisk.component.upgrade.caller;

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
    IBindPhonePresenter createBindPhonePresenter(Activity activity);
    Class<?> createNetdiskServiceClass();
    ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView);
    Fragment createDownloadSettingFragment();
    IUploadFilterable createUploadToastHelper(int type,int count);
    /**
     * Takes a ResultReceiver plus a Kotlin Function2 callback of two Strings. A Java caller
     * implementing that callback must return Unit.INSTANCE from invoke, because Function2 is
     * generic over its return type.
     */
    ResultReceiver createWrapResultReceiver(Context context,String key,Handler handler,ResultReceiver receiver,Function2<String,String,Unit> callback);
    IMediaBackupPathProcessor createAudioBackupPathProcessor();
    Class<?> createAudioBackupSettingActivityClass();
    BroadcastReceiver createScreenChangeReceiver();
    /**
     * Returns nothing, so the metadata for the given paths can reach the caller only through the
     * ResultReceiver; source and tag are passed along as plain strings.
     */
    void getFileMeta(Context context, List<String> paths, ResultReceiver receiver, String source, String tag);
    ISetAvatarPresenter createSetAvatarPresenter(IBaseView view);
    Fragment createSearchCategoryImageFragment(Activity activity);
    IUploadFilterable createUploadToastMaker(int type);
  IMyQrcodePresenter createMyQrcodePresenter(Activity activity);

  IFormatConvert createFormatConvertImpl();

  ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView view, LoaderManager loaderManager);
  /**
   * The flag is a boxed Boolean, so null is a legal argument here; this interface does not fix how
   * the implementation treats null.
   */
  TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView timelineView,Boolean flag);
  TimelineListAdapter createUploadLocalListAdapter(ITimelineView timelineView);
  TimelineListAdapter createLocalTimelineListAdapter(ITimelineView timelineView);
    void restartSchedulers(Context context);
}
