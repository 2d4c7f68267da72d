/*
 * Hands out objects built by another component through an MCreateObjectApiGen implementation:
 * presenters, list adapters, helpers, a broadcast receiver, fragments and Class references, plus
 * two calls that return nothing. Every method requests the implementation from the
 * CommunicationManager proxy anew and forwards its arguments unchanged. Nothing is cached or
 * shared between methods, so they can be called in any order. When the proxy returns null, factory
 * methods return null and the void methods do nothing, so each result must be null-checked before
 * use.
 */
package com.baidu.netdisk.recent.main.caller;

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

public final class ObjectFactory {
    /**
     * The presenter is built for the given view. A null result means no implementation was
     * obtained, so there is no presenter to bind and the caller must guard for it.
     */
    public static ISetAvatarPresenter createSetAvatarPresenter(IBaseView baseView) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createSetAvatarPresenter(baseView);
        }
        return null;
    }

    /**
     * The tag, Handler, inner ResultReceiver and Function2 are forwarded without any inspection
     * here, so any checks on them are left to the implementation. On a failed lookup this returns
     * null, and the supplied receiver is neither wrapped nor notified by this class.
     */
    public static ResultReceiver createWrapResultReceiver(Context context, String tag, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> function2) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createWrapResultReceiver(context, tag, handler, resultReceiver, function2);
        }
        return null;
    }

    /**
     * First of three adapter factories taking an ITimelineView. They differ only in which
     * implementation method they reach, and each may return null.
     */
    public static TimelineListAdapter createLocalTimelineListAdapter(ITimelineView view) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createLocalTimelineListAdapter(view);
        }
        return null;
    }

    public static TimelineListAdapter createUploadLocalListAdapter(ITimelineView view) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createUploadLocalListAdapter(view);
        }
        return null;
    }

    /**
     * mIsSdCard is a boxed Boolean passed on as is. A null value therefore reaches the
     * implementation without being unboxed here.
     */
    public static TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView view, Boolean mIsSdCard) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createUploadLocalImageTimeLineListAdapter(view, mIsSdCard);
        }
        return null;
    }

    /**
     * Builds a helper around the option bar view, or returns null if the lookup fails.
     */
    public static ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createCollectFileHelper(optionBarView);
        }
        return null;
    }

    /**
     * Counterpart to createCollectFileHelper, with the same argument and the same null fallback.
     */
    public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView optionBarView) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createCleanRecordHelper(optionBarView);
        }
        return null;
    }

    /**
     * Unlike the factories, this returns nothing. The only path back to the caller visible here is
     * the ResultReceiver passed in, and when the lookup fails nothing is forwarded to it, so a
     * caller waiting on that receiver gets no reply.
     */
    public static void getFileMeta(Context context, List<String> list, ResultReceiver resultReceiver, String mData, String mExtra) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            mCreateObjectApiGen.getFileMeta(context, list, resultReceiver, mData, mExtra);
        }
    }

    /**
     * The LoaderManager is passed on with the view; this class starts and holds no loader itself.
     */
    public static ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView cloudImageGuideView, LoaderManager loaderManager) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createCloudImageGuidePresenter(cloudImageGuideView, loaderManager);
        }
        return null;
    }

    /**
     * operationMode is forwarded as a plain int with no range check here.
     */
    public static IUploadFilterable createUploadToastMaker(int operationMode) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createUploadToastMaker(operationMode);
        }
        return null;
    }

    /**
     * Two-int variant of createUploadToastMaker that returns the same IUploadFilterable type. Both
     * values are forwarded without validation.
     */
    public static IUploadFilterable createUploadToastHelper(int operationMode, int filterSource) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createUploadToastHelper(operationMode, filterSource);
        }
        return null;
    }

    /**
     * Takes no arguments. A null return must be checked before the receiver is registered
     * anywhere.
     */
    public static BroadcastReceiver createScreenChangeReceiver() {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createScreenChangeReceiver();
        }
        return null;
    }

    /**
     * Returns null when the lookup fails, so callers needing a path processor must handle its
     * absence.
     */
    public static IMediaBackupPathProcessor createAudioBackupPathProcessor() {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createAudioBackupPathProcessor();
        }
        return null;
    }

    /**
     * Needs an Activity and returns null on a failed lookup.
     */
    public static IMyQrcodePresenter createMyQrcodePresenter(Activity activity) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createMyQrcodePresenter(activity);
        }
        return null;
    }

    /**
     * Same shape as createMyQrcodePresenter: it takes an Activity, forwards it, and may return
     * null.
     */
    public static IBindPhonePresenter createBindPhonePresenter(Activity activity) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createBindPhonePresenter(activity);
        }
        return null;
    }

    /**
     * Takes no arguments; a null result means no converter is available through this path.
     */
    public static IFormatConvert createFormatConvertImpl() {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createFormatConvertImpl();
        }
        return null;
    }

    /**
     * Returns a Fragment instance built for the Activity. A null result must not be added to a
     * fragment transaction.
     */
    public static Fragment createSearchCategoryImageFragment(Activity activity) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createSearchCategoryImageFragment(activity);
        }
        return null;
    }

    /**
     * Returns a Class reference rather than an instance, and null when the lookup fails, so it
     * must be checked before use.
     */
    public static Class<?> createAudioBackupSettingActivityClass() {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createAudioBackupSettingActivityClass();
        }
        return null;
    }

    /**
     * Same pattern as createAudioBackupSettingActivityClass: it returns a Class or null.
     */
    public static Class<?> createNetdiskServiceClass() {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createNetdiskServiceClass();
        }
        return null;
    }

    /**
     * Returns a new Fragment from the implementation, or null, with no arguments passed.
     */
    public static Fragment createDownloadSettingFragment() {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createDownloadSettingFragment();
        }
        return null;
    }

    /**
     * Returns nothing, and no result shows whether the restart happened. That includes the case
     * where the lookup fails and the call is skipped entirely.
     */
    public static void restartSchedulers(Context context) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            mCreateObjectApiGen.restartSchedulers(context);
        }
    }
}
