/*
 * Declares factory-style methods that hand back interface types such as presenters, adapters,
 * helpers, fragments and receivers, along with Class<?> references. Callers therefore depend only
 * on those interfaces. Two members, getFileMeta and restartSchedulers, return void and take part
 * in the same provider pairing given by the @Caller value. No state or call order is set here.
 */
package com.baidu.flutter.netdisk.api.caller;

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

@Caller(value = "com.baidu.netdisk.main.provider.MCreateObjectApi")
public interface MCreateObjectApiGen {

  public abstract IMediaBackupPathProcessor createAudioBackupPathProcessor();

  /**
   * Returns a Class<?>, not an instance, so the caller decides how to start or create it.
   */
  public abstract Class<?> createAudioBackupSettingActivityClass();

  public abstract IBindPhonePresenter createBindPhonePresenter(Activity activity);

  public abstract ICleanRecordHelper createCleanRecordHelper(IOptionBarView barView);

  public abstract ICloudImageGuidePresenter createCloudImageGuidePresenter(
      ICloudImageGuideView guideView, LoaderManager loaderManager);

  public abstract ICollectFileHelper createCollectFileHelper(IOptionBarView barView);

  public abstract Fragment createDownloadSettingFragment();

  public abstract IFormatConvert createFormatConvertImpl();

  /**
   * Three methods return TimelineListAdapter: this one takes only an ITimelineView, one adds a
   * Boolean, and one takes only the view.
   */
  public abstract TimelineListAdapter createLocalTimelineListAdapter(ITimelineView iTimelineView);

  public abstract IMyQrcodePresenter createMyQrcodePresenter(Activity activity);

  public abstract Class<?> createNetdiskServiceClass();

  public abstract BroadcastReceiver createScreenChangeReceiver();

  public abstract Fragment createSearchCategoryImageFragment(Activity activity);

  public abstract ISetAvatarPresenter createSetAvatarPresenter(IBaseView iBaseView);

  /**
   * The Boolean is boxed, so null is accepted alongside true and false.
   */
  public abstract TimelineListAdapter createUploadLocalImageTimeLineListAdapter(
      ITimelineView iTimelineView, Boolean source);

  public abstract TimelineListAdapter createUploadLocalListAdapter(ITimelineView itv);

  /**
   * Both this method and createUploadToastMaker return IUploadFilterable. This one takes two ints,
   * the other one int.
   */
  public abstract IUploadFilterable createUploadToastHelper(
      int dirSize, int total);

  public abstract IUploadFilterable createUploadToastMaker(int folderCount);

  /**
   * Takes one ResultReceiver and returns another. The Function2<String, String, Unit> must return
   * Unit.INSTANCE when written as a Java lambda.
   */
  public abstract ResultReceiver createWrapResultReceiver(
      Context context, String errCode, Handler handler, ResultReceiver callback, Function2<String, String, Unit> message);

  /**
   * Returns void; the ResultReceiver is the parameter through which any result can come back.
   */
  public abstract void getFileMeta(
      Context context,
      List<String> storageDirs,
      ResultReceiver callback,
      String position,
      String des);

  public abstract void restartSchedulers(Context activity);
}
