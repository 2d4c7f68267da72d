/*
 * Static entry points that get objects and run actions through an MCreateObjectApiGen
 * implementation, which is fetched from CommunicationManager, so callers see only the interface
 * types that come back. Each method takes the same steps: get the singleton's proxy, ask it to
 * create an MCreateObjectApiGen, and, if that result is non-null, pass the arguments on unchanged
 * and hand back its result. When no implementation is returned, methods that return an object
 * yield null and void methods do nothing, so callers must null-check. No state is kept between
 * calls, and the lookup is repeated each time.
 */
package com.baidu.netdisk.component.ocr.caller;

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
 * Has no fields, and each method is static, so calls share no state with one another.
 */
public final class CreatorCaller {

    public static ISetAvatarPresenter createSetAvatarPresenter(IBaseView baseView) {
        // The lookup runs fresh here with no cached copy, so whatever create returns at this
        // moment decides the outcome.
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        // A null from create means no implementation is available, and the presenter returned is
        // then null.
        if (apiGen != null) {
            return apiGen.createSetAvatarPresenter(baseView);
        }
        return null;
    }

    /**
     * Passes all five arguments on in order; function2 goes to the implementation as given, and
     * this class never calls it.
     */
    public static ResultReceiver createWrapResultReceiver(Context mContext, String message, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> function2) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createWrapResultReceiver(mContext, message, handler, resultReceiver, function2);
        }
        return null;
    }

    /**
     * The caller gets back a TimelineListAdapter, or null when no implementation is found, so it
     * must check before attaching it to a list.
     */
    public static TimelineListAdapter createLocalTimelineListAdapter(ITimelineView timelineView) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createLocalTimelineListAdapter(timelineView);
        }
        return null;
    }

    /**
     * Takes the same single-view input as the local timeline adapter but calls a different factory
     * method.
     */
    public static TimelineListAdapter createUploadLocalListAdapter(ITimelineView view) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createUploadLocalListAdapter(view);
        }
        return null;
    }

    /**
     * isToggleVisibility is a boxed Boolean, so null can reach this point and is passed on
     * unchanged; what null means is left to the implementation.
     */
    public static TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView view, Boolean isToggleVisibility) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createUploadLocalImageTimeLineListAdapter(view, isToggleVisibility);
        }
        return null;
    }

    /**
     * This helper and the clean-record helper below both take an IOptionBarView and differ only in
     * the factory method they call.
     */
    public static ICollectFileHelper createCollectFileHelper(IOptionBarView view) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createCollectFileHelper(view);
        }
        return null;
    }

    public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView view) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createCleanRecordHelper(view);
        }
        return null;
    }

    /**
     * Returns nothing; any results reach the caller through fileMetaResultReceiver, which is
     * passed on untouched, so without an implementation the receiver gets nothing from here.
     */
    public static void getFileMeta(Context context, List<String> list, ResultReceiver fileMetaResultReceiver, String tag, String uk) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            apiGen.getFileMeta(context, list, fileMetaResultReceiver, tag, uk);
            return;
        }
        return;
    }

    public static ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView view, LoaderManager loaderManager) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createCloudImageGuidePresenter(view, loaderManager);
        }
        return null;
    }

    /**
     * The int type is passed on with no range check.
     */
    public static IUploadFilterable createUploadToastMaker(int type) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createUploadToastMaker(type);
        }
        return null;
    }

    /**
     * Both ints are passed in this order, taskColumn first and then classifyType; swapping them
     * would still compile.
     */
    public static IUploadFilterable createUploadToastHelper(int taskColumn, int classifyType) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createUploadToastHelper(taskColumn, classifyType);
        }
        return null;
    }

    /**
     * The receiver is only created here and not registered, so registering and unregistering it is
     * up to the caller.
     */
    public static BroadcastReceiver createScreenChangeReceiver() {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createScreenChangeReceiver();
        }
        return null;
    }

    public static IMediaBackupPathProcessor createAudioBackupPathProcessor() {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createAudioBackupPathProcessor();
        }
        return null;
    }

    /**
     * The activity is passed on as given; this presenter and the bind-phone presenter below are
     * built from the same single input.
     */
    public static IMyQrcodePresenter createMyQrcodePresenter(Activity activity) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createMyQrcodePresenter(activity);
        }
        return null;
    }

    public static IBindPhonePresenter createBindPhonePresenter(Activity activity) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createBindPhonePresenter(activity);
        }
        return null;
    }

    /**
     * Takes no arguments, so the result depends only on whether the lookup finds an
     * implementation.
     */
    public static IFormatConvert createFormatConvertImpl() {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createFormatConvertImpl();
        }
        return null;
    }
    /**
     * Returns a Fragment instance, while the two methods below return Class objects instead.
     */
    public static Fragment createSearchCategoryImageFragment(Activity activity) {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createSearchCategoryImageFragment(activity);
        }
        return null;
    }

    /**
     * Returns a Class<?>, not an instance, and a null result leaves the caller with no class to
     * start or instantiate.
     */
    public static Class<?> createAudioBackupSettingActivityClass() {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createAudioBackupSettingActivityClass();
        }
        return null;
    }

    public static Class<?> createNetdiskServiceClass() {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createNetdiskServiceClass();
        }
        return null;
    }

    /**
     * Like the other methods that return an object, gives null when the lookup fails, so the
     * caller must check before adding the fragment.
     */
    public static Fragment createDownloadSettingFragment() {
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createDownloadSettingFragment();
        }
        return null;
    }

    /**
     * Unlike getFileMeta, this void method has no explicit return, but it still does nothing when
     * no implementation is found.
     */
    public static void restartSchedulers(Context context){
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            apiGen.restartSchedulers(context);
        }
    }
}
