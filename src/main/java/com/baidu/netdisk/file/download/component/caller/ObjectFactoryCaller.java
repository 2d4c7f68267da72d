/*
 * Builds presenters, list adapters, helpers, receivers, fragments and Class objects for this
 * module by asking MCreateObjectApiGen to create them. It also offers two void operations, one for
 * file metadata and one for restarting schedulers. The interface is fetched from the
 * CommunicationManager proxy on each call and nothing returned is cached here. Every factory
 * method returns null when the lookup gives null, and callers must handle that alongside any null
 * the provider itself returns.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IUploadFilterable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ObjectFactoryCaller {

    /**
     * Parameter and return types are written fully qualified rather than imported. The view is
     * forwarded as is, and a missing provider gives null.
     */
    @Nullable
    public static com.baidu.netdisk.ui.share.ISetAvatarPresenter createSetAvatarPresenter(@Nullable com.baidu.netdisk.ui.view.IBaseView view) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createSetAvatarPresenter(view) : null;
    }

    /**
     * The context, appId, handler, original receiver and two-string callback all go to the
     * provider, which builds the returned ResultReceiver. Nothing is wrapped in this method
     * itself.
     */
    @Nullable
    public static ResultReceiver createWrapResultReceiver(@Nullable Context context, @Nullable String appId, @Nullable Handler handler, @Nullable ResultReceiver receiver, @Nullable Function2<String, String, Unit> callback) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createWrapResultReceiver(context, appId, handler, receiver, callback) : null;
    }

    /**
     * This and the next two timeline adapter factories all take an ITimelineView. They differ only
     * in which provider method they call and, for the third, an extra Boolean.
     */
    @Nullable
    public static com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createLocalTimelineListAdapter(@Nullable com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView iTimelineView) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createLocalTimelineListAdapter(iTimelineView) : null;
    }

    @Nullable
    public static com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createUploadLocalListAdapter(@Nullable com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView iTimelineView) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createUploadLocalListAdapter(iTimelineView) : null;
    }

    /**
     * The flag is a boxed Boolean, so null can be passed through to the provider as a value
     * distinct from true and false.
     */
    @Nullable
    public static com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createUploadLocalImageTimeLineListAdapter(@Nullable com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView iTimelineView, @Nullable Boolean flag) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createUploadLocalImageTimeLineListAdapter(iTimelineView, flag) : null;
    }

    /**
     * This and createCleanRecordHelper take the same option bar view. Each call asks the provider
     * again, so this class does not share helpers between calls for one view.
     */
    @Nullable
    public static com.baidu.netdisk.uiframe.ICollectFileHelper createCollectFileHelper(@Nullable com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView optionbarView) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createCollectFileHelper(optionbarView) : null;
    }

    @Nullable
    public static com.baidu.netdisk.uiframe.ICleanRecordHelper createCleanRecordHelper(@Nullable com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView optionbarView) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createCleanRecordHelper(optionbarView) : null;
    }

    /**
     * Nothing is returned, so the only path back to the caller is the ResultReceiver passed in.
     * With no provider, nothing is sent to that receiver from here.
     */
    public static void getFileMeta(@Nullable Context context, @Nullable List<String> list, @Nullable ResultReceiver receiver, @Nullable String firstValue, @Nullable String secondValue) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            api.getFileMeta(context, list, receiver, firstValue, secondValue);
        }
    }

    /**
     * The LoaderManager is forwarded together with the view, and null is returned without a
     * provider.
     */
    @Nullable
    public static com.baidu.netdisk.cloudimage.ui.ICloudImageGuidePresenter createCloudImageGuidePresenter(@Nullable com.baidu.netdisk.cloudimage.ui.ICloudImageGuideView iCloudImageGuideView, @Nullable LoaderManager loaderManager) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createCloudImageGuidePresenter(iCloudImageGuideView, loaderManager) : null;
    }

    /**
     * The int type is passed through with no range check here; which values are accepted is up to
     * the provider.
     */
    @Nullable
    public static IUploadFilterable createUploadToastMaker(int type) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createUploadToastMaker(type) : null;
    }

    /**
     * Like createUploadToastMaker but with a second int, and it calls a different provider method.
     */
    @Nullable
    public static IUploadFilterable createUploadToastHelper(int type, int extra) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createUploadToastHelper(type, extra) : null;
    }

    /**
     * This method does not register the receiver; it only returns what the provider creates, or
     * null.
     */
    @Nullable
    public static BroadcastReceiver createScreenChangeReceiver() {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createScreenChangeReceiver() : null;
    }

    /**
     * Takes no arguments, so the processor's setup comes entirely from the provider.
     */
    @Nullable
    public static com.baidu.netdisk.backup.IMediaBackupPathProcessor createAudioBackupPathProcessor() {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createAudioBackupPathProcessor() : null;
    }

    /**
     * This and createBindPhonePresenter need only an Activity, which is forwarded even when null.
     */
    @Nullable
    public static com.baidu.netdisk.cloudp2p.presenter.IMyQrcodePresenter createMyQrcodePresenter(@Nullable Activity activity) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createMyQrcodePresenter(activity) : null;
    }

    @Nullable
    public static com.baidu.netdisk.cloudp2p.presenter.IBindPhonePresenter createBindPhonePresenter(@Nullable Activity activity) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createBindPhonePresenter(activity) : null;
    }

    @Nullable
    public static com.baidu.netdisk.xpan.IFormatConvert createFormatConvertImpl() {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createFormatConvertImpl() : null;
    }

    /**
     * The Activity is passed to the provider. The Fragment returned still has to be attached by
     * the caller, because nothing here attaches it.
     */
    @Nullable
    public static Fragment createSearchCategoryImageFragment(@Nullable Activity activity) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createSearchCategoryImageFragment(activity) : null;
    }

    /**
     * Returns a Class object, not an instance. Callers get null when the provider is missing and
     * must check before using it.
     */
    @Nullable
    public static Class<?> createAudioBackupSettingActivityClass() {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createAudioBackupSettingActivityClass() : null;
    }

    @Nullable
    public static Class<?> createNetdiskServiceClass() {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createNetdiskServiceClass() : null;
    }

    /**
     * Unlike createSearchCategoryImageFragment, this takes no arguments.
     */
    @Nullable
    public static Fragment createDownloadSettingFragment() {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        return api != null ? api.createDownloadSettingFragment() : null;
    }

    /**
     * With no provider the schedulers are not restarted, and no error or return value signals
     * that.
     */
    public static void restartSchedulers(@Nullable Context context) {
        MCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            api.restartSchedulers(context);
        }
    }
}
