/*
 * Gives the rest of the app static entry points that build presenters, list adapters, helpers,
 * receivers, fragments and Class objects, or run a few actions, by delegating to an implementation
 * of MCreateObjectApiGen. Every method follows the same three steps: get the CommunicationManager
 * singleton, ask its proxy to create the interface, and pass the caller's arguments unchanged when
 * that lookup is not null. No state is kept between calls, so each call does its own lookup and
 * the methods may be called in any order. When the lookup yields null, the factory methods return
 * null and the void methods return without doing anything, so every caller must handle a null
 * result.
 */
package com.baidu.netdisk.component.upgrade.caller;

import kotlin.Unit;

/**
 * Forwards calls to the {@link MCreateObjectApiGen} component; returns null when it is not available.
 */
public final class ComponentFactoryCaller {
    public final static com.baidu.netdisk.ui.share.ISetAvatarPresenter createSetAvatarPresenter(com.baidu.netdisk.ui.view.IBaseView view) {
        // The lookup is done inside the method on every call rather than kept in a static field,
        // so the result depends on what the proxy hands back at that moment; every method below
        // repeats this.
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createSetAvatarPresenter(view);
        }
        // Callers cannot tell this null apart from a null that the implementation itself returned.
        return null;
    }

    /**
     * The Function2 callback takes two strings and returns Kotlin Unit; it, the handler, the
     * action and the wrapped receiver are handed over as given, and this class never invokes any
     * of them itself.
     */
    public final static android.os.ResultReceiver createWrapResultReceiver(android.content.Context context,
            java.lang.String action, android.os.Handler handler, android.os.ResultReceiver receiver,
            kotlin.jvm.functions.Function2<java.lang.String, java.lang.String, Unit> callback) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createWrapResultReceiver(context,action,handler,receiver,callback);
        }
        return null;
    }

    /**
     * The local, upload-local and upload-local-image methods all return a TimelineListAdapter
     * built from an ITimelineView, and which variant is built depends only on which method the
     * caller picks.
     */
    public final static com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createLocalTimelineListAdapter(com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView view) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createLocalTimelineListAdapter(view);
        }
        return null;
    }

    public final static com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createUploadLocalListAdapter(com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView view) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createUploadLocalListAdapter(view);
        }
        return null;
    }

    /**
     * The enabled flag is a boxed Boolean that is passed on without being unboxed here, so a null
     * value reaches the implementation as null instead of failing in this method.
     */
    public final static com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createUploadLocalImageTimeLineListAdapter(com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView view,
            java.lang.Boolean enabled) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createUploadLocalImageTimeLineListAdapter(view,enabled);
        }
        return null;
    }

    public final static com.baidu.netdisk.uiframe.ICollectFileHelper createCollectFileHelper(com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView view) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createCollectFileHelper(view);
        }
        return null;
    }

    public final static com.baidu.netdisk.uiframe.ICleanRecordHelper createCleanRecordHelper(com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView view) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createCleanRecordHelper(view);
        }
        return null;
    }

    /**
     * Nothing is returned, and any result comes back through the supplied ResultReceiver, so when
     * the lookup is null the receiver is never called and a caller waiting on it gets no reply.
     */
    public final static void getFileMeta(android.content.Context context, java.util.List<String> paths,
            android.os.ResultReceiver receiver, java.lang.String source, java.lang.String extra) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            api.getFileMeta(context,paths,receiver,source,extra);
        }

    }

    public final static com.baidu.netdisk.cloudimage.ui.ICloudImageGuidePresenter createCloudImageGuidePresenter(com.baidu.netdisk.cloudimage.ui.ICloudImageGuideView view,
            androidx.loader.app.LoaderManager loaderManager) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createCloudImageGuidePresenter(view,loaderManager);
        }
        return null;
    }

    public final static com.baidu.netdisk.transfer.base.IUploadFilterable createUploadToastMaker(int type) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createUploadToastMaker(type);
        }
        return null;
    }

    /**
     * Unlike createUploadToastMaker, this variant also takes a source int; neither int is
     * range-checked here, so any value, negative ones included, reaches the implementation.
     */
    public final static com.baidu.netdisk.transfer.base.IUploadFilterable createUploadToastHelper(int type, int source) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createUploadToastHelper(type,source);
        }
        return null;
    }

    /**
     * The receiver is only built and returned here; this code does not register it, so registering
     * and unregistering it is left to the caller.
     */
    public final static android.content.BroadcastReceiver createScreenChangeReceiver() {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createScreenChangeReceiver();
        }
        return null;
    }

    public final static com.baidu.netdisk.backup.IMediaBackupPathProcessor createAudioBackupPathProcessor() {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createAudioBackupPathProcessor();
        }
        return null;
    }

    public final static com.baidu.netdisk.cloudp2p.presenter.IMyQrcodePresenter createMyQrcodePresenter(android.app.Activity activity) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createMyQrcodePresenter(activity);
        }
        return null;
    }

    public final static com.baidu.netdisk.cloudp2p.presenter.IBindPhonePresenter createBindPhonePresenter(android.app.Activity activity) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createBindPhonePresenter(activity);
        }
        return null;
    }

    public final static com.baidu.netdisk.xpan.IFormatConvert createFormatConvertImpl() {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createFormatConvertImpl();
        }
        return null;
    }

    public final static androidx.fragment.app.Fragment createSearchCategoryImageFragment(android.app.Activity activity) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createSearchCategoryImageFragment(activity);
        }
        return null;
    }

    /**
     * A Class<?> is returned rather than an instance, so a null result must be checked before it
     * is used, for example as the target class of an Intent.
     */
    public final static java.lang.Class<?> createAudioBackupSettingActivityClass() {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createAudioBackupSettingActivityClass();
        }
        return null;
    }

    public final static java.lang.Class<?> createNetdiskServiceClass() {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createNetdiskServiceClass();
        }
        return null;
    }

    public final static androidx.fragment.app.Fragment createDownloadSettingFragment() {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            return api.createDownloadSettingFragment();
        }
        return null;
    }

    /**
     * With a null lookup this void call does nothing, and no exception or return value tells the
     * caller.
     */
    public final static void restartSchedulers(android.content.Context context) {
        MCreateObjectApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (api != null) {
            api.restartSchedulers(context);
        }

    }
}
