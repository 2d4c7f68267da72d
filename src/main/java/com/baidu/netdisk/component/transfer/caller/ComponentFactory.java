/*
 * Builds UI presenters, list adapters, helpers, receivers, fragments and class references through
 * static methods. Each method asks CommunicationManager's proxy for an MCreateObjectApiGen
 * implementation and passes its arguments to the method of the same name on it. No instance is
 * kept between calls: every method repeats the getInstance().getProxy().create(...) lookup, so
 * each call uses whatever the proxy returns at that moment. When the proxy returns null, methods
 * with a return type return null and the two void methods do nothing, so callers must handle a
 * null result or an action that silently does not happen.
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
 * Final, with only static methods and no fields, so it is used through its class name and no
 * method depends on another having been called first.
 */
public final class ComponentFactory {
    /**
     * Returns the presenter built for iBaseView, or null when the proxy has no
     * MCreateObjectApiGen; the view is passed on with no check here.
     */
    public static ISetAvatarPresenter createSetAvatarPresenter(IBaseView iBaseView) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        // This check is the only guard against a missing implementation; without it a null from
        // create would throw a NullPointerException inside this factory instead of giving the
        // caller null.
        if (component != null) {
            return component.createSetAvatarPresenter(iBaseView);
        }
        return null;
    }

    /**
     * All five arguments are passed on unchanged, including the Function2 callback that takes two
     * Strings and returns Unit; what the returned receiver does with receiver, handler,
     * currentDirectory and callback is decided by the implementation, not here.
     */
    public static ResultReceiver createWrapResultReceiver(Context context, String currentDirectory, Handler handler, ResultReceiver receiver, Function2<String, String, Unit> callback) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createWrapResultReceiver(context, currentDirectory, handler, receiver, callback);
        }
        return null;
    }

    /**
     * Gives the adapter for iTimelineView straight from the implementation, or null, so a caller
     * that sets it on a list must check for null first.
     */
    public static TimelineListAdapter createLocalTimelineListAdapter(ITimelineView iTimelineView) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createLocalTimelineListAdapter(iTimelineView);
        }
        return null;
    }

    /**
     * Same lookup and null fallback as the local timeline adapter above, but calls the upload-side
     * factory method on the implementation.
     */
    public static TimelineListAdapter createUploadLocalListAdapter(ITimelineView iTimelineView) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createUploadLocalListAdapter(iTimelineView);
        }
        return null;
    }

    /**
     * isSelectUpload is a boxed Boolean passed on as it is, so a null value reaches the
     * implementation instead of being unboxed, and failing, here.
     */
    public static TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView iTimelineView, Boolean isSelectUpload) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createUploadLocalImageTimeLineListAdapter(iTimelineView, isSelectUpload);
        }
        return null;
    }

    /**
     * Builds the helper from the option bar view; null comes back only when the proxy returns no
     * implementation.
     */
    public static ICollectFileHelper createCollectFileHelper(IOptionBarView iOptionBarView) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createCollectFileHelper(iOptionBarView);
        }
        return null;
    }

    /**
     * Follows the same pattern as createCollectFileHelper, taking the same IOptionBarView
     * argument.
     */
    public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView iOptionBarView) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createCleanRecordHelper(iOptionBarView);
        }
        return null;
    }

    /**
     * Has no return value of its own, so any result has to come through callback; when the proxy
     * returns null this method sends nothing to callback, and a caller waiting on it gets no
     * reply.
     */
    public static void getFileMeta(Context context, List<String>FidList, ResultReceiver callback, String currentAccount, String logTag) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            component.getFileMeta(context, FidList, callback, currentAccount, logTag);
        }
    }

    /**
     * Both the view and the LoaderManager are passed on, so the returned presenter is tied to the
     * caller's loader scope instead of creating its own.
     */
    public static ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView iCloudImageGuideView, LoaderManager manager) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createCloudImageGuidePresenter(iCloudImageGuideView, manager);
        }
        return null;
    }

    /**
     * The return type is written fully qualified even though IUploadFilterable is imported;
     * uploadType goes through as a raw int with no range check here.
     */
    public static com.baidu.netdisk.transfer.base.IUploadFilterable createUploadToastMaker(int uploadType) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createUploadToastMaker(uploadType);
        }
        return null;
    }

    /**
     * Takes both uploadType and fileType as ints and checks neither; the implementation decides
     * which values it accepts.
     */
    public static com.baidu.netdisk.transfer.base.IUploadFilterable createUploadToastHelper(int uploadType, int fileType) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createUploadToastHelper(uploadType, fileType);
        }
        return null;
    }

    /**
     * Takes no arguments and neither registers nor unregisters the returned receiver, so a caller
     * that needs it to receive broadcasts must do both itself.
     */
    public static BroadcastReceiver createScreenChangeReceiver() {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createScreenChangeReceiver();
        }
        return null;
    }

    /**
     * Returns the implementation's processor or null; nothing is configured here.
     */
    public static IMediaBackupPathProcessor createAudioBackupPathProcessor() {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createAudioBackupPathProcessor();
        }
        return null;
    }

    /**
     * The presenter is created for the given Activity.
     */
    public static IMyQrcodePresenter createMyQrcodePresenter(Activity activity) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createMyQrcodePresenter(activity);
        }
        return null;
    }

    /**
     * Uses the same Activity-based pattern as createMyQrcodePresenter.
     */
    public static IBindPhonePresenter createBindPhonePresenter(Activity activity) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createBindPhonePresenter(activity);
        }
        return null;
    }

    /**
     * Takes no arguments and returns the implementation's IFormatConvert, or null.
     */
    public static IFormatConvert createFormatConvertImpl() {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createFormatConvertImpl();
        }
        return null;
    }

    /**
     * Returns a Fragment built for activity; the caller still has to attach it, because this
     * method only creates it.
     */
    public static Fragment createSearchCategoryImageFragment(Activity activity) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createSearchCategoryImageFragment(activity);
        }
        return null;
    }

    /**
     * Returns a Class reference, not an instance; null means no implementation, so a caller that
     * uses the class must check for null first.
     */
    public static Class<?> createAudioBackupSettingActivityClass() {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createAudioBackupSettingActivityClass();
        }
        return null;
    }

    /**
     * Gives a Class reference in the same way as createAudioBackupSettingActivityClass.
     */
    public static Class<?> createNetdiskServiceClass() {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createNetdiskServiceClass();
        }
        return null;
    }

    /**
     * Takes no arguments and returns a new Fragment from the implementation, or null.
     */
    public static Fragment createDownloadSettingFragment() {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            return component.createDownloadSettingFragment();
        }
        return null;
    }

    /**
     * Void, so when the proxy returns null the restart is skipped with no sign to the caller.
     */
    public static void restartSchedulers(Context context) {
        MCreateObjectApiGen component = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (component != null) {
            component.restartSchedulers(context);
        }
    }
}
