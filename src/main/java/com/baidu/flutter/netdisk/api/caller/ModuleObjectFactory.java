/*
 * Acts as a factory facade in which every static method resolves an MCreateObjectApiGen
 * implementation through the CommunicationManager proxy at call time and forwards its arguments to
 * the provider method of the same name. The presenters, adapters, helpers, receivers, fragments
 * and Class references it returns all come from that provider. When the lookup returns null, the
 * creators return null and the two void methods, getFileMeta and restartSchedulers, do nothing.
 * Callers must therefore null-check every result.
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

public final class ModuleObjectFactory {

    /**
     * The view is handed over as is, and the returned presenter is whatever the provider builds,
     * possibly null.
     */
    public static ISetAvatarPresenter createSetAvatarPresenter(final IBaseView iBaseView) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createSetAvatarPresenter(iBaseView) : null;
    }

    /**
     * The handler and the ResultReceiver both go to the provider unchanged; with no provider, the
     * result is null and nothing wraps resultReceiver.
     */
    public static ResultReceiver createWrapResultReceiver(final Context context, final String str,
                                                          final Handler handler, final ResultReceiver resultReceiver,
                                                          final Function2<String, String, Unit> function2) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createWrapResultReceiver(context, str, handler, resultReceiver, function2) : null;
    }

    /**
     * Three adapter factories follow, all returning TimelineListAdapter; which list each one
     * builds is decided only by the provider method it calls.
     */
    public static TimelineListAdapter createLocalTimelineListAdapter(final ITimelineView iTimelineView) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createLocalTimelineListAdapter(iTimelineView) : null;
    }

    public static TimelineListAdapter createUploadLocalListAdapter(final ITimelineView iTimelineView) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createUploadLocalListAdapter(iTimelineView) : null;
    }

    /**
     * The Boolean is forwarded as given without unboxing, so a null value reaches the provider
     * rather than failing here.
     */
    public static TimelineListAdapter createUploadLocalImageTimeLineListAdapter(final ITimelineView iTimelineView, final Boolean bool) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createUploadLocalImageTimeLineListAdapter(iTimelineView, bool) : null;
    }

    /**
     * Both option-bar helpers take the same IOptionBarView and differ only in which provider
     * method builds the helper.
     */
    public static ICollectFileHelper createCollectFileHelper(IOptionBarView iOptionBarView) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createCollectFileHelper(iOptionBarView) : null;
    }

    public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView iOptionBarView) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createCleanRecordHelper(iOptionBarView) : null;
    }

    /**
     * Unlike the creators, this method returns nothing, so any outcome arrives through
     * resultReceiver; when the provider is missing, this method never calls the receiver.
     */
    public static void getFileMeta(Context context, List<String> list, ResultReceiver resultReceiver, String s, String s2) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (provider != null) {
            provider.getFileMeta(context, list, resultReceiver, s, s2);
        }
    }

    /**
     * The LoaderManager is passed on to the provider, and this class starts no loaders itself.
     */
    public static ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView iCloudImageGuideView, LoaderManager loaderManager) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createCloudImageGuidePresenter(iCloudImageGuideView, loaderManager) : null;
    }

    /**
     * The int argument is forwarded unchanged, with no range check here.
     */
    public static IUploadFilterable createUploadToastMaker(int i) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createUploadToastMaker(i) : null;
    }

    /**
     * Both ints are forwarded in the given order, so swapping them changes what the provider
     * receives.
     */
    public static IUploadFilterable createUploadToastHelper(int i, int i2) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createUploadToastHelper(i, i2) : null;
    }

    /**
     * It takes no arguments, so the provider alone decides everything about the receiver returned.
     */
    public static BroadcastReceiver createScreenChangeReceiver() {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createScreenChangeReceiver() : null;
    }

    public static IMediaBackupPathProcessor createAudioBackupPathProcessor() {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createAudioBackupPathProcessor() : null;
    }

    public static IMyQrcodePresenter createMyQrcodePresenter(Activity activity) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createMyQrcodePresenter(activity) : null;
    }

    public static IBindPhonePresenter createBindPhonePresenter(Activity activity) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createBindPhonePresenter(activity) : null;
    }

    public static IFormatConvert createFormatConvertImpl() {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createFormatConvertImpl() : null;
    }

    /**
     * The activity is forwarded; a null result means there is no fragment to add, so check it
     * before any transaction.
     */
    public static Fragment createSearchCategoryImageFragment(Activity activity) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createSearchCategoryImageFragment(activity) : null;
    }

    /**
     * This returns a Class object rather than an instance, so callers needing an instance must
     * create it themselves and must handle null.
     */
    public static Class<?> createAudioBackupSettingActivityClass() {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createAudioBackupSettingActivityClass() : null;
    }

    /**
     * It follows the same pattern as above for a service Class, and the null result must be
     * checked before use.
     */
    public static Class<?> createNetdiskServiceClass() {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createNetdiskServiceClass() : null;
    }

    /**
     * It creates a settings fragment from no inputs and returns null when the lookup fails.
     */
    public static Fragment createDownloadSettingFragment() {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return provider != null ? provider.createDownloadSettingFragment() : null;
    }

    /**
     * This method works only by side effect: the Context goes to the provider, and with no
     * provider nothing is restarted and no error is reported.
     */
    public static void restartSchedulers(Context context) {
        MCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (provider != null) {
            provider.restartSchedulers(context);
        }
    }
}
