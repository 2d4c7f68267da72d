/*
 * Declares the factory and helper calls that are bound through the @Caller annotation to the
 * provider class it names. Most calls hand back an adapter, presenter, helper, fragment, receiver
 * or Class object built for the view, Activity or Context passed in. restartSchedulers and
 * getFileMeta return nothing instead. Callers depend only on the declared return types, so they
 * compile without the concrete classes behind them.
 */
package com.baidu.netdisk.file.download.component.caller;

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
 * The provider is named by a plain string, so renaming or moving that class is not caught by the
 * compiler.
 */
@Caller("com.baidu.netdisk.main.provider.MCreateObjectApi")
public interface MCreateObjectApiGen {

    TimelineListAdapter createLocalTimelineListAdapter(ITimelineView timelineView);

    IMediaBackupPathProcessor createAudioBackupPathProcessor();

    /**
     * Returns a Class object rather than an instance. With the Class<?> wildcard the compiler
     * checks nothing about what it is, so a caller that casts or launches it relies on the
     * provider to get this right.
     */
    Class<?> createAudioBackupSettingActivityClass();

    IBindPhonePresenter createBindPhonePresenter(Activity activity);

    ICleanRecordHelper createCleanRecordHelper(IOptionBarView optionBarView);

    Class<?> createNetdiskServiceClass();

    ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView);

    ISetAvatarPresenter createSetAvatarPresenter(IBaseView baseView);

    /**
     * Both upload factories return IUploadFilterable. This one takes a second int that the
     * single-argument createUploadToastMaker below does not.
     */
    IUploadFilterable createUploadToastHelper(int type, int from);

    IUploadFilterable createUploadToastMaker(int type);

    ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView guideView, LoaderManager loaderManager);

    BroadcastReceiver createScreenChangeReceiver();

    Fragment createDownloadSettingFragment();

    Fragment createSearchCategoryImageFragment(Activity activity);

    TimelineListAdapter createUploadLocalListAdapter(ITimelineView timelineView);

    void restartSchedulers(Context context);

    /**
     * The flag is a boxed Boolean, so null can be passed as well as true or false.
     */
    TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView timelineView, Boolean flag);

    IFormatConvert createFormatConvertImpl();

    /**
     * Takes a key, a Handler, an existing ResultReceiver and a Kotlin Function2 that gets two
     * Strings and returns Unit. It returns a ResultReceiver that the caller can pass anywhere one
     * is expected.
     */
    ResultReceiver createWrapResultReceiver(Context context, String key, Handler handler, ResultReceiver receiver, Function2<String, String, Unit> callback);

    /**
     * Returns nothing, so the receiver is the only channel in the signature for results to come
     * back.
     */
    void getFileMeta(Context context, List<String> paths, ResultReceiver receiver, String from, String extra);

    IMyQrcodePresenter createMyQrcodePresenter(Activity activity);
}
